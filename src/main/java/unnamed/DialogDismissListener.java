package unnamed;

import android.content.DialogInterface;

import io.pellalix.wavstudio.activities.EditorActivity;

/**
 * Dialog listeners by kind: 1 the editor's selection dialog closes (another may open); 4 (a
 * button) and any other kind just close the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener, DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DialogDismissListener(int kind) {
        this(kind, null);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (kind == 1) {
            ((EditorActivity) target).selectDialogShown = false;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
