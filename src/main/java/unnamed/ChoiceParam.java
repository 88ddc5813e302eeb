package unnamed;

import android.content.Context;
import android.view.Menu;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/**
 * A labelled choice among named items, picked from a popup menu (MenuItemDispatcher type 0).
 * The chosen index is kept per key in the "parameter_history" preferences.
 */
public class ChoiceParam extends LinearLayout implements ParameterControl {
    public final Context context;
    public final String label;
    public final String[] items;
    public final String prefKey;
    public int selectedId;
    public DoubleParamSink setter;
    public final Button button;

    public ChoiceParam(Context context, String label, String[] items, String prefKey) {
        super(context);
        this.context = context;
        this.label = label;
        this.items = items;
        this.prefKey = prefKey;
        if (prefKey != null) {
            selectedId = context.getSharedPreferences("parameter_history", 0).getInt(prefKey, 0);
        }
        if (selectedId < 0 || selectedId >= items.length) {
            selectedId = 0;
        }
        button = new Button(context);
        addView(button);
        button.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(context, button);
            Menu menu = popup.getMenu();
            for (int i = 0; i < items.length; i++) {
                menu.add(0, i, i, items[i]);
            }
            popup.setOnMenuItemClickListener(new MenuItemDispatcher(0, this));
            popup.show();
        });
        invalidate();
    }

    public final double getValue() {
        return selectedId;
    }

    /** Index of the chosen item. */
    public final int getMode() {
        return selectedId;
    }

    public void setOnEventListener(DoubleParamSink l) {
        setter = l;
        l.setParams(selectedId, selectedId);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (button != null) {
            button.setText(toString());
        }
    }

    @Override
    public String getKey() {
        return prefKey;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String toString() {
        return label + ": " + items[selectedId];
    }
}
