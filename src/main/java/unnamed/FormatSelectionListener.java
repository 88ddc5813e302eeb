package unnamed;

import android.view.View;
import android.widget.AdapterView;

import io.pellalix.wavstudio.activities.ConverterActivity;

/**
 * The converter's format spinner (kind 0): the chosen format is saved, the option spinners are
 * filled with what it offers, and the setup task then copies their selections into the job and
 * updates the output path.
 */
public final class FormatSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ConverterActivity activity;
    public final int kind;
    public final SpinnerSetup resetter;

    public FormatSelectionListener(ConverterActivity activity, int kind, SpinnerSetup resetter) {
        this.activity = activity;
        this.kind = kind;
        this.resetter = resetter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.preferences.prefs.getInt("export_format", 0) != position) {
            activity.preferences.putInt("export_format", position);
            activity.populateAllSpinners();
        }
        activity.mainHandler.post(resetter);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
