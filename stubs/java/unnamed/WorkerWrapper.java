package unnamed;

/** Stand-in for WorkManager WorkerWrapper (TaskDispatcher2 11/12) */
public abstract class WorkerWrapper {
    public static final String TAG = Logger2.createTag("WorkerWrapper");
    public WorkEntry workSpec;
    public ListenableWorker worker;
    public ListenableFuture future;
    public WorkerResult result;

    public abstract void release();
}
