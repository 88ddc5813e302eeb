package unnamed;

/** Stand-in for WorkManager WorkSpec row (isRunnable) */
public class WorkRecord {
    public String id;
    public boolean runnable;

    public boolean isRunnable() {
        return runnable;
    }
}
