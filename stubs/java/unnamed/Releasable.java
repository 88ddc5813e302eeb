package unnamed;

/** Stand-in for WorkManager SerialExecutor hand-off (TaskRunner 24 releases it after the task ran) */
public interface Releasable {
    void release();
}
