package unnamed;

/** Stand-in for WorkManager ListenableWorker.Result.retry() */
public final class StopException {
}
