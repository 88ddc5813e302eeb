/*
 * Runnable that either reports the end of a file task on an EditorActivity or shows an Info/Error
 * alert dialog, chosen by the mode the constructor fixes. The file constructor sets mode 0 and
 * keeps the TaskRunner whose owner is the activity, and the context constructor sets mode 1 and
 * keeps a message. Every field is final, so one instance always does the same thing each time it
 * runs.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import io.pellalix.wavstudio.activities.EditorActivity;

import java.io.File;

public final class DialogOrToastTask implements Runnable {
    public final boolean dismissOnly;
    public final Object extra;
    public final boolean isError;
    public final Object payload;
    /**
     * 0 means the file-result branch and any other value means the dialog branch in run.
     */
    public final int mode;

    public DialogOrToastTask(TaskRunner runner, boolean isError, boolean dismissOnly, File file) {
        mode = 0;
        extra = runner;
        this.isError = isError;
        this.dismissOnly = dismissOnly;
        payload = file;
    }

    public DialogOrToastTask(Context context, String message, boolean isError, boolean dismissOnly) {
        mode = 1;
        payload = context;
        extra = message;
        this.isError = isError;
        this.dismissOnly = dismissOnly;
    }

    @Override
    public final void run() {
        Context context;
        EditorActivity activity;
        // Fields are cast per mode: in mode 0 payload is a File and extra a TaskRunner, otherwise
        // payload is a Context and extra the message String.
        switch (mode) {
            case 0:
                File file = (File) payload;
                activity = (EditorActivity) ((TaskRunner) extra).owner;
                boolean dismissOnly = this.dismissOnly;
                // Errors show no toast here; successes show either the shortened saved path with a
                // reveal of the file, or a fixed message, both with duration 1
                // (Toast.LENGTH_LONG).
                if (!isError) {
                    if (dismissOnly) {
                        Toast.makeText(activity, activity.getString(2131952082) + " " + FileUtils.shortenPath(file.getAbsolutePath()), 1).show();
                        AdLog.revealFile(activity, file.getAbsolutePath());
                    } else {
                        Toast.makeText(activity, 2131952152, 1).show();
                    }
                }
                // Runs for success and error alike, so the pending import callback is cancelled
                // and the status UI reset whenever the task ends.
                activity.handler.removeCallbacks(activity.importTask);
                activity.statusController.reset();
                break;
            default:
                DialogHelper dialogHelper = AppContext.INSTANCE.dialogHelper;
                context = (Context) payload;
                AlertDialog.Builder createBuilder = DialogHelper.createBuilder(context);
                createBuilder.setMessage((String) extra);
                if (!isError) {
                    createBuilder.setTitle("Info");
                } else {
                    createBuilder.setTitle("Error");
                }
                // A dismiss-only dialog gets one neutral button, otherwise it offers "Learn More",
                // which opens a LearnMoreListener on the same context, beside a negative
                // "Dismiss".
                if (!this.dismissOnly) {
                    createBuilder.setPositiveButton("Learn More", new LearnMoreListener(context, 1));
                    createBuilder.setNegativeButton("Dismiss", null);
                } else {
                    createBuilder.setNeutralButton("Dismiss", null);
                }
                createBuilder.create().show();
                break;
        }
    }
}
