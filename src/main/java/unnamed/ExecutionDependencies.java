/*
 * Bundles an executor, event dispatcher, task scheduler and listener into final fields set once by
 * the constructor, so one object can carry all four.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionDependencies {
  public final Executor executor;
  public final EventDispatcher callbackHandler;
  public final TaskScheduler scheduler;
  public final EventListener listener;

  public ExecutionDependencies(Executor executor, EventDispatcher callbackHandler, TaskScheduler scheduler, EventListener listener) {
    this.executor = executor;
    this.scheduler = scheduler;
    this.callbackHandler = callbackHandler;
    this.listener = listener;
  }
}
