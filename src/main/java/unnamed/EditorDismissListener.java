/*
 * Dialog dismiss listener that, when the dialog closes, stops and resets the editor activity's
 * recorder, then removes any pending posts of the given action from its handler.
 */
package unnamed;

import android.content.DialogInterface;

import io.pellalix.wavstudio.activities.EditorActivity;

public final class EditorDismissListener implements DialogInterface.OnDismissListener
{
    public final EditorActivity activity;
    public final ActionRunnable action;
    
    public EditorDismissListener(final EditorActivity activity, final ActionRunnable action) {
        this.activity = activity;
        this.action = action;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        // Stop comes before reset; removing the callbacks keeps the queued action from running
        // after the dialog is gone.
        this.activity.recorder.stop();
        this.activity.recorder.reset();
        this.activity.handler.removeCallbacks(this.action);
    }
}
