package unnamed;

/** Stand-in for WorkManager WorkSpec as the schedulers see it (id, worker class) */
public class WorkEntry {
    public String id;
    public String workerClassName;
}
