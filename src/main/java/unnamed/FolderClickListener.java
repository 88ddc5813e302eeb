package unnamed;

import android.view.View;

import io.pellalix.wavstudio.activities.BrowserActivity;
import io.pellalix.wavstudio.activities.EditorActivity;

/**
 * The export dialog's folder row (0 before API 30, 1 from 30): the browser picks the target file;
 * its result (request 1) sets the FileItem and runs the folder task (TaskRunner 16).
 */
public final class FolderClickListener implements View.OnClickListener {
    public final ConnectionManager controller;
    public final Runnable folderTask;
    public final int kind;

    public FolderClickListener(ConnectionManager controller, Runnable folderTask, int kind) {
        this.controller = controller;
        this.folderTask = folderTask;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity editor = (EditorActivity) controller.activity;
        editor.pendingFileItem = (FileItem) controller.target;
        editor.fileChosenTask = (TaskRunner) folderTask;
        editor.startActivityForResult(BrowserActivity.createIntent(0, editor, AudioConstants2.audioExtensions), 1);
    }
}
