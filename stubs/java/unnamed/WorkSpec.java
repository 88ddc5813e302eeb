package unnamed;

/** Stand-in for WorkManager WorkSpec (the stored work's id) */
public class WorkSpec {
    public String id;
}
