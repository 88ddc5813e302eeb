package unnamed;

import android.content.DialogInterface;

/**
 * The editor's dialog buttons that only close their dialog: 5 the upgrade prompt's "no", 6 and 7
 * the selection dialog's buttons before SelectionApplyListener takes the positive one, 8 and 9 the
 * exit dialog's buttons before ActionClickListener2 takes the positive one.
 */
public final class BasicClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public BasicClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
