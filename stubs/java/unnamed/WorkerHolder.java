package unnamed;

import android.content.Context;

/** Stand-in for WorkManager WorkerWrapper's foreground hand-off (ActionRunnable 25, TaskRunner 27) */
public class WorkerHolder {
    public static final String TAG = Logger2.createTag("WorkForegroundRunnable");
    public final ListenableFutureResult future = new ListenableFutureResult();
    public ListenableWorker worker;
    public WorkEntry workSpec;
    public ForegroundNotifier updater;
    public Context context;
}
