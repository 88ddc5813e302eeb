package unnamed;

import android.view.View;
import android.widget.AdapterView;

import io.pellalix.wavstudio.activities.RecordActivity;

/** Input route spinner of the recorder settings: stores the chosen MicSource label. */
public final class AudioRouteSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RecordActivity activity;
    public final int kind;
    public final String[] options;

    public AudioRouteSpinnerListener(RecordActivity activity, int kind, String[] options) {
        this.activity = activity;
        this.kind = kind;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < options.length)
            new AppPreferences(activity).prefs.edit().putString("mic_source", options[position]).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
