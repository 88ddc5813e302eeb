package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The tool panel's list of an effect's controls, one under the other.
 */
public class ControlPanel extends LinearLayout {
    public final ArrayList<ParameterControl> controls = new ArrayList<>();

    public ControlPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void addControl(ParameterControl control) {
        controls.add(control);
        addView((View) control);
    }
}
