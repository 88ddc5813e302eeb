package unnamed;

/** Stand-in for WorkManager GreedyScheduler's delayed-work runnable holder (ActionRunnable 9) */
public class WorkSchedulerHolder {
    public static final String TAG = Logger2.createTag("DelayedWorkTracker");
    public Scheduler scheduler;

    public interface Scheduler {
        void schedule(WorkEntry spec);
    }
}
