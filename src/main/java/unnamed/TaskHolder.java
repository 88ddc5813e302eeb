package unnamed;

/**
 * A holder whose fields other code swaps with atomic field updaters (FileUtils.compareAndSetField).
 */
public class TaskHolder {
    public final ReportTask task = new ReportTask();

    public TaskHolder() {
    }

    /** Completion of a pending result (ListenerAdapter's task listener): value, failure or cancel. */
    public Object value;
    public Exception failure;
    public boolean done;
    public boolean cancelled;

    public synchronized boolean complete(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        return done = true;
    }

    public synchronized boolean fail(Exception failure) {
        if (done) {
            return false;
        }
        this.failure = failure;
        return done = true;
    }

    public synchronized boolean cancel(boolean mayInterrupt) {
        if (done) {
            return false;
        }
        cancelled = true;
        return done = true;
    }
}
