package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Kind 0: the raw-import dialog's cancel. The file is not loaded; an editor that holds no audio
 * yet has nothing to show and closes.
 */
public final class ContextActionListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public ContextActionListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (context instanceof io.pellalix.wavstudio.activities.EditorActivity) {
            io.pellalix.wavstudio.activities.EditorActivity editor = (io.pellalix.wavstudio.activities.EditorActivity) context;
            if (editor.decoder.getTrackCount() <= 1 && editor.decoder.tracks[0].refreshState()) {
                editor.finish();
                return;
            }
            editor.runNextTask();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
