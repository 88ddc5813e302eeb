package unnamed;

import android.content.DialogInterface;

import io.pellalix.wavstudio.activities.RecordActivity;

/** Positive button of RecordActivity's exit question: kind 1 stops the take and leaves. */
public final class ConfirmExitListener implements DialogInterface.OnClickListener {
    public final RecordActivity activity;
    public final int kind;

    public ConfirmExitListener(RecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.recorder != null)
            activity.recorder.stop();
        activity.finish();
    }
}
