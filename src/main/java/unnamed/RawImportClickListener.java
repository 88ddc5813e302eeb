package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/** OK of the raw-import dialog: the layout goes into the params, then the import is queued. */
public final class RawImportClickListener implements View.OnClickListener {
    public final AudioDecoder decoder;
    public final DialogFieldReader reader;
    public final AudioParams params;
    public final Runnable importTask;
    public final AlertDialog dialog;

    public RawImportClickListener(AudioDecoder decoder, DialogFieldReader reader, AudioParams params, Runnable importTask, AlertDialog dialog) {
        this.decoder = decoder;
        this.reader = reader;
        this.params = params;
        this.importTask = importTask;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!reader.read(params)) {
            Toast.makeText(dialog.getContext(), 2131951805, Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        decoder.handler.post(importTask);
    }
}
