package unnamed;

/** Stand-in for WorkManager ListenableWorker.Result */
public class WorkerResult {
}
