package unnamed;

/** Stand-in for WorkManager ListenableWorker.Result.failure() */
public final class FailureResult {
}
