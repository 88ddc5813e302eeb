package unnamed;

import android.widget.FrameLayout;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.RecordActivity;

/** RecordActivity's runnables: 0 the time display tick, 1 the ad attach, 2 a take finished. */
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
                return;
            }
        }
    }
}
