package unnamed;

import android.content.DialogInterface;

/** Kind 10: the editor's info dialog's button, which closes it. */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
