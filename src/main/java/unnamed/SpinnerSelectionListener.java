/*
 * Spinner selection handler for a ConverterActivity, where kind picks the export setting. Kinds 0
 * to 5 store the selected position under an export preference key and then call the activity's
 * matching setter with the spinner. Kinds 6 and 8 and the default hand the spinner to static
 * helpers on the activity. Kind 7 parses the selected item's text into the converter state's
 * sample rate. onNothingSelected changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import io.pellalix.wavstudio.activities.ConverterActivity;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final ConverterActivity activity;

    public final Spinner s;

    // selects which export setting the spinner controls
    public final int kind;

    /**
     * Kind is not checked. Any value outside 0 to 8 takes the default branch and applies
     * endianness.
     */
    public SpinnerSelectionListener(ConverterActivity activity, Spinner spinner, int kind) {
        this.kind = kind;

        this.activity = activity;
        this.s = spinner;
    }

    private final void noOpA(AdapterView listener) {
        // this is effectively a no op
    }

    private final void noOpB(AdapterView listener) {
        // this is effectively a no op
    }

    private final void noOpC(AdapterView listener) {
        // this is effectively a no op
    }

    private final void noOpD(AdapterView listener) {
        // this is effectively a no op
    }

    private final void noOpE(AdapterView listener) {
        // this is effectively a no op
    }

    private final void noOpF(AdapterView listener) {
        // this is effectively a no op
    }

    private final void noOpG(AdapterView listener) {
        // this is effectively a no op
    }

    private final void noOpH(AdapterView listener) {
        // this is effectively a no op
    }

    private final void noOpI(AdapterView listener) {
        // this is effectively a no op
    }

    private final void noOpJ(AdapterView listener) {
        // this is effectively a no op
    }

    @Override
    public final void onItemSelected(AdapterView listener, View obj, int id, long thread) {
        ConverterActivity activity;
        Spinner spinner;

        switch (kind) {
            case 0:
                activity = this.activity;
                // The third callback argument is the selected position rather than the row id, so
                // the stored value is an index into the spinner's items.
                activity.preferences.putInt("export_encoding", id);
                activity.setEncodingSelection(s);
                break;

            case 1:
                activity = this.activity;
                activity.preferences.putInt("export_samplerate", id);
                activity.setSampleRateSelection(s);
                break;

            case 2:
                activity = this.activity;
                activity.preferences.putInt("export_channels", id);
                activity.setChannelSelection(s);
                break;

            case 3:
                activity = this.activity;
                activity.preferences.putInt("export_endianness", id);
                activity.setEndiannessSelection(s);
                break;

            case 4:
                activity = this.activity;
                activity.preferences.putInt("export_compression", id);
                activity.setCompressionSelection(s);
                break;

            case 5:
                activity = this.activity;
                activity.preferences.putInt("export_bitrate", id);
                activity.setBitrateSelection(s);
                break;

            case 6:
                spinner = this.s;
                activity = this.activity;
                // Unlike kinds 0 to 5, kinds 6, 8 and the default write no preference here and
                // only pass the activity and spinner to a static helper.
                ConverterActivity.applyEncodingFromSpinner(activity, spinner);
                break;

            case 7:
                spinner = this.s;
                activity = this.activity;

                int i1 = ConverterActivity.REQUEST_NONE;

                // The selected item's text must be a plain decimal integer such as 44100, or
                // parseInt throws NumberFormatException.
                activity.converterState.sampleRate = Integer.parseInt(spinner.getSelectedItem().toString());
                break;

            case 8:
                spinner = this.s;
                activity = this.activity;
                ConverterActivity.applyStereoFromSpinner(activity, spinner);
                break;

            default:
                spinner = this.s;
                activity = this.activity;
                ConverterActivity.applyEndiannessFromSpinner(activity, spinner);
                break;
        }
    }

    /**
     * Clearing the selection leaves every stored setting and activity field as it was.
     */
    @Override
    public final void onNothingSelected(AdapterView listener) {
        int kind = this.kind;
    }
}
