package unnamed;

import android.widget.CompoundButton;

import io.pellalix.wavstudio.activities.RecordActivity;

/**
 * RecordActivity's switches: 0 MP3 format, 1 monitoring (the side panel switch), 2 stereo,
 * 3 float recording.
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final RecordActivity activity;
    public final int kind;

    public SwitchListener(RecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                new AppPreferences(activity).prefs.edit().putBoolean("recorder_format", checked).apply();
                break;
            case 1:
                if (activity.recorder != null)
                    activity.recorder.monitoring = checked;
                break;
            case 2:
                new AppPreferences(activity).prefs.edit().putBoolean("record_stereo", checked).apply();
                break;
            default:
                new AppPreferences(activity).prefs.edit().putBoolean("enable_floating_point", checked).apply();
                break;
        }
    }
}
