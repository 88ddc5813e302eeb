package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A labelled on/off control. Its state is kept per key in "parameter_history"; the listener hears
 * each change the user makes (setParams(1 or 0, same)).
 */
public final class CheckboxController extends LinearLayout implements ParameterControl {
    public final String label;
    public final String key;
    public final CheckBox box;
    public DoubleParamSink listener;

    public CheckboxController(Context context, String label, String summary, boolean checked, String key) {
        super(context);
        this.label = label;
        this.key = key;
        box = new CheckBox(context);
        box.setText(label);
        box.setChecked(checked);
        addView(box);
        box.setOnCheckedChangeListener((view, on) -> {
            if (this.key != null) {
                context.getSharedPreferences("parameter_history", 0).edit().putBoolean(this.key, on).apply();
            }
            if (listener != null) {
                listener.setParams(on ? 1 : 0, on ? 1 : 0);
            }
        });
    }

    public void setOnEventListener(DoubleParamSink l) {
        listener = l;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return label;
    }
}
