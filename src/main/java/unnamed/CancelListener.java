package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog (kind 15: RecordActivity's exit question). */
public final class CancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
