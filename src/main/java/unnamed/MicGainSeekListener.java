package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import io.pellalix.wavstudio.activities.RecordActivity;

/**
 * Gain slider of the recorder settings (0..1024 for -24..+24 dB): shows the dB value, sets the
 * running recorder's gain and stores "mic_gain" (0..1).
 */
public final class MicGainSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RecordActivity activity;
    public final TextView label;

    public MicGainSeekListener(RecordActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float value = progress / 1024f;
        float db = (value * 48f) - 24f;
        activity.micGain = value;
        label.setText(String.format(Locale.US, "%.01fdB", db));
        if (activity.recorder != null)
            activity.recorder.gain = (float) FastMath.exp10(db / 20f);
        new AppPreferences(activity).prefs.edit().putFloat("mic_gain", value).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
