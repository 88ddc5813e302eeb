package unnamed;

import android.content.DialogInterface;

import io.pellalix.wavstudio.activities.EditorActivity;

/**
 * Editor dialog buttons by kind: 0 and 1 the upgrade prompt's positive and neutral buttons (the
 * prompt's drawer row is always hidden, so they only close it), 2 the exit dialog's "no": leave
 * without saving; 16 the raw-import dialog's positive button, replaced after show() by
 * RawImportClickListener.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final EditorActivity activity;

    public DialogActionListener(EditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public DialogActionListener(int kind) {
        this(null, kind);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 2) {
            EditorActivity.releaseResources(activity);
        }
    }
}
