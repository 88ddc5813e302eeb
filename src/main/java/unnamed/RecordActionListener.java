package unnamed;

import android.app.Dialog;
import android.view.View;

import io.pellalix.wavstudio.activities.EditorActivity;

/** Kind 1: the record dialog's pause button: a running recording stops (what it wrote is kept). */
public final class RecordActionListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final Dialog dialog;
    public final int kind;

    public RecordActionListener(EditorActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.recorder.stopRecording();
    }
}
