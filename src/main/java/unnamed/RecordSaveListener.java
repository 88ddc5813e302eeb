package unnamed;

import android.view.View;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.service.WorkerService;

/**
 * Kind 1: the record dialog's save button: the recording stops and what it wrote is spliced into
 * the current track at the selection or the cursor (ActivityHolder 13) on the worker.
 */
public final class RecordSaveListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final int kind;
    public final Runnable buttonsTask;

    public RecordSaveListener(EditorActivity activity, int kind, Runnable buttonsTask) {
        this.activity = activity;
        this.kind = kind;
        this.buttonsTask = buttonsTask;
    }

    @Override
    public final void onClick(View view) {
        PlaybackSession recorder = activity.recorder;
        recorder.stopRecording();
        if (recorder.file.exists() && recorder.file.length() > 0L) {
            recorder.pending = true;
            activity.statusController.reset();
            WorkerService.start(activity, new ActivityHolder(13, new ActionClickListener2(activity, buttonsTask, null, 2)));
        }
        activity.handler.post(buttonsTask);
    }
}
