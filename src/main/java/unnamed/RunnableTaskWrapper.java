/*
 * Future that runs a wrapped Runnable. If the task throws, the throwable is recorded as the
 * future's failure and then rethrown to whoever called run.
 */
package unnamed;

public final class RunnableTaskWrapper extends FutureValue implements Runnable, SuccessFuture {
    public final Runnable task;

    public RunnableTaskWrapper(final Runnable task) {
        if (task == null) {
            // throw null raises a NullPointerException, so a null task is rejected at
            // construction.
            throw null;
        }
        this.task = task;
    }

    @Override
    public final String describe() {
        return Strings2.concat("task=[", this.task.toString(), "]");
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (final Throwable t) {
            this.setFailure(t);
            throw t;
        }
    }
}
