/*
 * Runnable that prepares an export and hands the work to WorkerService: run() wraps the source
 * file's name in a TrackWrapper, resolves the session's file from EditorActivity.sessionName,
 * resets the progress callback and picks a channel count. It then passes these, with the decoder,
 * listener and both outcome actions, to a new ExportRunnable.
 */
package unnamed;

import android.content.Context;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.service.WorkerService;
import io.pellalix.wavstudio.track.TrackWrapper;

import java.io.File;

public final class TrackExportTask implements Runnable {
    public final Runnable successAction;
    public final Runnable failureAction;
    public final LoadCallback progressDialog;
    public final AudioDecoder trackList;
    public final Context context;
    public final File sourceFile;
    public final AudioParams listener;

    public TrackExportTask(AudioDecoder trackList, Context context, File sourceFile,
                           AudioParams listener, Runnable successAction, Runnable failureAction,
                           LoadCallback progressDialog) {
        this.trackList = trackList;
        this.context = context;
        this.sourceFile = sourceFile;
        this.listener = listener;
        this.successAction = successAction;
        this.failureAction = failureAction;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        File source = sourceFile;
        String name = source.getName();
        TrackWrapper trackWrapper = new TrackWrapper(name);
        String sessionName = EditorActivity.sessionName;
        Context context2 = context;
        // The output location follows the static EditorActivity.sessionName at the moment run()
        // executes, not when the task was built.
        File file = StorageUtils.resolveFile(context2, sessionName);
        LoadCallback progressDialog2 = progressDialog;
        progressDialog2.reset();
        AudioDecoder trackList2 = trackList;
        int i;
        // The first track's channel count is used only when the decoder has tracks and
        // refreshState() on track 0 returns false; otherwise -1 is passed, e.g. an empty decoder
        // always yields -1.
        if (trackList2.getTrackCount() != 0 && !trackList2.tracks[0].refreshState()) {
            i = trackList2.getFirstChannels();
        } else {
            i = -1;
        }
        // successAction and failureAction are only passed through; this task never calls them
        // itself.
        WorkerService.start(context2, new ExportRunnable(trackList2,
                source, listener, failureAction, progressDialog2, context2,
                file, i, trackWrapper, successAction));
    }
}
