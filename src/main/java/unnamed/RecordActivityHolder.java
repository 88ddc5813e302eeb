package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.RecordActivity;

/**
 * RecordActivity's runnables: 0 the time display tick, 1 the ad attach, 2 a take finished (the
 * screen returns to its stopped state and offers to keep the take under a name, the tag field).
 */
public final class RecordActivityHolder implements Runnable {
    public final RecordActivity activity;
    public final int kind;
    private boolean waited = false;

    public RecordActivityHolder(RecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // updateTimeDisplay posts this again, so the display refreshes every 100 ms while
                // recording and the tick stops with the recording.
                RecorderController recorder = activity.recorder;
                if (recorder == null || !recorder.recording || activity.isFinishing())
                    return;
                if (!waited) {
                    waited = true;
                    activity.uiHandler.postDelayed(this, 100L);
                    return;
                }
                waited = false;
                activity.updateTimeDisplay();
                return;
            }
            case 1: {
                FrameLayout container = activity.findViewById(R.id.record_ad_container);
                if (container != null && activity.lifecycleHelper != null)
                    new ActionRunnable(this, container, 19, false).run();
                return;
            }
            default: {
                activity.updateRecordButton();
                activity.updateTimeDisplay();
                if (activity.outputFile == null || !activity.outputFile.exists() || activity.isFinishing())
                    return;
                EditText tag = new EditText(activity);
                tag.setHint(R.string.recorder_tag_hint);
                tag.setText(new AppPreferences(activity).prefs.getString("recorder_tag", ""));
                tag.addTextChangedListener(new TextChangeWatcher(3, activity));
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.recorder_save_title)
                        .setView(tag)
                        .setPositiveButton(R.string.recorder_save, null)
                        .setNegativeButton(R.string.no, new CancelListener(15))
                        .create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(new ActionClickListener2(activity, dialog, tag, 5));
                return;
            }
        }
    }
}
