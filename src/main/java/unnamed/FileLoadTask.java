package unnamed;

import io.pellalix.wavstudio.activities.EditorActivity;

import java.io.File;

/**
 * One queued file of the editor's start (kind 1): loads it as a track through the session, then
 * onLoaded or onFailed runs (both go on to the next queued file).
 */
public final class FileLoadTask implements Runnable {
    public final EditorActivity activity;
    public final File file;
    public final Runnable onLoaded;
    public final Runnable onFailed;
    public final int kind;

    public FileLoadTask(EditorActivity activity, File file, Runnable onLoaded, Runnable onFailed, int kind) {
        this.activity = activity;
        this.file = file;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.decoder.loadFile(activity, file, onLoaded, onFailed, activity.statusController);
    }
}
