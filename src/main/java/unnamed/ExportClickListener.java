package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.service.WorkerService;

/**
 * OK of the export dialog. Modes: 0 the selection of the current track, 1 the selection of the
 * mix, 2 the current track, 3 the mix. The dialog's choices go into the FileItem's settings, then
 * the export (TaskRunner 13) runs on the worker.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final ConnectionManager controller;
    public final AudioDecoder decoder;
    public final int mode;

    public ExportClickListener(ConnectionManager controller, AudioDecoder decoder, int mode) {
        this.controller = controller;
        this.decoder = decoder;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity editor = (EditorActivity) controller.activity;
        EditText name = ((androidx.appcompat.app.AlertDialog) controller.host).findViewById(R.id.editor_export_name);
        if (!FileUtils.isValidName(editor, name.getText().toString().trim())) {
            Toast.makeText(editor, 2131952152, Toast.LENGTH_SHORT).show();
            return;
        }
        controller.reload();
        FileItem item = (FileItem) controller.target;
        item.mixdown = mode == 1 || mode == 3;
        item.selected = mode == 0 || mode == 1;
        int channels = item.mixdown ? decoder.getFirstChannels() : decoder.getSelectedTrack().audio.getChannels();
        item.settings = controller.readSettings(decoder.getFirstSampleRate(), channels);
        controller.dismiss();
        editor.statusController.reset();
        WorkerService.start(editor, new TaskRunner(item, 13, editor));
    }
}
