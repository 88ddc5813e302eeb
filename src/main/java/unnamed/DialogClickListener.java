package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.activities.EditorActivity;

/**
 * Kind 0: the buy button of the editor's upgrade dialog (2131558463): the purchase flow starts
 * (mode 0, through the billing client, which answers unpaid here) and the dialog closes.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final AlertDialog dialog;
    public final int kind;

    public DialogClickListener(EditorActivity activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        new ActivityCoordinator(activity, activity).startPurchaseFlow(0, dialog::dismiss, dialog::dismiss,
                new AudioFocusHolder(activity, dialog, 9, false));
    }
}
