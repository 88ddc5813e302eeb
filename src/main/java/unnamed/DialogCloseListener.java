package unnamed;

import android.app.Dialog;
import android.view.View;

/** Kind 4: a dialog button that closes its dialog (the record dialog's close). */
public final class DialogCloseListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogCloseListener(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
