package unnamed;

/**
 * A holder whose fields other code swaps with atomic field updaters (FileUtils.compareAndSetField).
 */
public class TaskHolder {
    public final ReportTask task = new ReportTask();

    public TaskHolder() {
    }
}
