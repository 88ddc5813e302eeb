package unnamed;

/** Stand-in for WorkManager SettableFuture (TaskRunner 27, ActionRunnable, TaskDispatcher2) */
public final class ListenableFutureResult extends FutureValue {
}
