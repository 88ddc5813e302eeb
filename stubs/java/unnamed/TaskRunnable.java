package unnamed;

/**
 * Stand-in for a Google Play services setup task (not served); kind 2 completes the holder's task
 * with no reporter.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final TaskHolder holder;

    public TaskRunnable(int kind, TaskHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.task.setResult(null);
    }
}
