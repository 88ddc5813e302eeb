/*
 * Dispatcher singleton that ignores the task context and hands each runnable to the default
 * scheduler in the default task mode.
 */
package unnamed;

public final class ExecutorDispatcher extends TrivialInterface
{
    public static final ExecutorDispatcher INSTANCE;
    
    static {
        INSTANCE = new ExecutorDispatcher();
    }
    
    @Override
    public final void dispatch(final TaskContext taskContext, final Runnable runnable) {
        SchedulerHolder.DEFAULT.scheduler.dispatch(runnable, TaskModes.DEFAULT_MODE);
    }
}
