package unnamed;

/** Stand-in for WorkManager TaskExecutor */
public interface TaskExecutorFactory {
}
