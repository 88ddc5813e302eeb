package unnamed;

import android.content.DialogInterface;

/**
 * The channel dialog of an effect on a stereo track (kind 2): item 0 both channels, 1 the left, 2
 * the right; the chosen channels go to the effect, then the tool starts.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final TrackTask task;
    public final int kind;
    public final Runnable next;

    public ActionClickListener(TrackTask task, int kind, Runnable next) {
        this.task = task;
        this.kind = kind;
        this.next = next;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.effect.canHandle(which != 2, which != 1);
        dialog.dismiss();
        task.handler.post(next);
    }
}
