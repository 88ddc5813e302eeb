package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * A labelled slider from min to max (max may be below min) in steps of step. The value is kept
 * per key in the "parameter_history" preferences, and the listener hears every change, once at
 * once when it is set.
 */
public class SliderControl extends LinearLayout implements ParameterControl, SeekBar.OnSeekBarChangeListener {
    public final Context context;
    public final String label;
    public final String unit;
    public final String key;
    public final double minValue;
    public final double maxValue;
    public final double defaultValue;
    public final double stepSize;
    public double value;
    public DoubleParamSink listener;
    public final TextView text;
    public final SeekBar seekBar;

    public SliderControl(Context context, String label, double min, double max, double def, double step,
            String unit, String key) {
        super(context);
        this.context = context;
        this.label = label;
        this.unit = unit;
        this.key = key;
        this.minValue = min;
        this.maxValue = max;
        this.defaultValue = def;
        this.stepSize = step > 0 ? step : 1;
        setOrientation(VERTICAL);
        text = new TextView(context);
        seekBar = new SeekBar(context);
        seekBar.setMax((int) Math.round(Math.abs(max - min) / this.stepSize));
        addView(text);
        addView(seekBar);
        double start = def;
        if (key != null) {
            SharedPreferences prefs = context.getSharedPreferences("parameter_history", 0);
            if (prefs.contains(key)) {
                start = prefs.getFloat(key, (float) def);
            }
        }
        show(clamp(start));
        seekBar.setOnSeekBarChangeListener(this);
    }

    public final double getValue() {
        return value;
    }

    /** Sets the value, remembers it under the key and tells the listener. */
    public void setValue(double v) {
        show(clamp(v));
        if (key != null) {
            context.getSharedPreferences("parameter_history", 0).edit().putFloat(key, (float) value).apply();
        }
        notifyListener();
    }

    public void setOnEventListener(DoubleParamSink l) {
        listener = l;
        notifyListener();
    }

    public final void notifyListener() {
        if (listener != null) {
            listener.setParams(value, value);
        }
    }

    private double clamp(double v) {
        return Math.max(Math.min(minValue, maxValue), Math.min(Math.max(minValue, maxValue), v));
    }

    private void show(double v) {
        value = v;
        double sign = maxValue >= minValue ? 1 : -1;
        seekBar.setProgress((int) Math.round((v - minValue) * sign / stepSize));
        text.setText(toString());
        setContentDescription(toString());
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) {
            double sign = maxValue >= minValue ? 1 : -1;
            setValue(minValue + sign * progress * stepSize);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public void resetToDefault() {
        setValue(defaultValue);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%s: %s %s", label, stepSize < 1 ? String.format(Locale.US, "%.2f", value)
                : String.valueOf(Math.round(value)), unit == null ? "" : unit);
    }
}
