package unnamed;

/** R8-merged Runnable of five objects and a kind: 2 = WorkManager's foreground update (completes its future); kinds 0 (converter parts spinners) and 1 (editor record dialog buttons) are added by their areas. */
public final class NotificationTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public NotificationTask(Object owner, Object first, Object second, Object third, Object fourth, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The foreground info (third) is taken over by the updater (owner); the update's
                // future (first) completes unless it was cancelled.
                ListenableFutureResult future = (ListenableFutureResult) first;
                if (!future.isCancelled()) {
                    future.set(null);
                }
                return;
            }
            case 1: {
                // The editor's record dialog (owner): record button (first) shows the state,
                // save (third) needs something recorded, pause (fourth) needs a recording.
                PlaybackSession recorder = ((io.pellalix.wavstudio.activities.EditorActivity) owner).recorder;
                ((android.widget.ImageButton) first).setImageResource(recorder.recording
                        ? android.R.drawable.ic_media_pause : android.R.drawable.ic_btn_speak_now);
                ((android.view.View) third).setEnabled(!recorder.recording && recorder.file.length() > 0L);
                ((android.view.View) fourth).setEnabled(recorder.recording);
                return;
            }
            default:
                return;
        }
    }
}
