package unnamed;

import java.util.concurrent.Executor;

/**
 * Stand-in for a Google Play services task continuation (not served): once the source task is
 * complete, runs the continuation on the executor and completes result with its value.
 */
public final class ContinuationListener {
    public interface Continuation {
        Object then(ReportTask task);
    }

    public final Executor executor;
    public final Continuation continuation;
    public final ReportTask result;
    public final int kind;

    public ContinuationListener(Executor executor, Continuation continuation, ReportTask result, int kind) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
        this.kind = kind;
    }

    public void onComplete(final ReportTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                result.setResult(continuation.then(task));
            }
        });
    }
}
