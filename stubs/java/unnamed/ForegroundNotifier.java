package unnamed;

/** Stand-in for WorkManager WorkForegroundUpdater (its task executor) */
public class ForegroundNotifier {
    public TaskExecutorFactory taskExecutor;
}
