package unnamed;

/** Stand-in for WorkManager ExecutionListener */
public interface ExecutionListener {
    void onExecuted(String workSpecId, boolean needsReschedule);
}
