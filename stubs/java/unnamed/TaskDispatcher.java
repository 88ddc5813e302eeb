package unnamed;

/** Stand-in for Kotlin coroutines CoroutineDispatcher as LimitedDispatcher uses it */
public interface TaskDispatcher {
    boolean isDispatchNeeded();

    void dispatch(TaskQueue tasks, Runnable task);
}
