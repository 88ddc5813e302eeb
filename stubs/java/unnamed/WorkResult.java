package unnamed;

/** Stand-in for Guava ListenableFuture as Guava's AsyncCallable and WorkManager hand it on (TaskRunner 8 completes the worker's future with it) */
public interface WorkResult extends ListenableFuture {
}
