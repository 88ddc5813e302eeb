package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stand-in for Guava AbstractFuture (result slot, listeners, get/set/setFailure/complete), used by TaskRunner, RunnableTaskWrapper, UnsafeCas */
public abstract class FutureValue extends FutureWrapper implements ListenableFuture {
    private static final Object NULL = new Object();
    /** null while pending; a FailureHolder for a failure or cancellation; NULL for a null value. */
    public volatile Object result;
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    @Override
    public Throwable getFailure() {
        Object r = result;
        return r instanceof FailureHolder && !(((FailureHolder) r).cause instanceof CancellationException) ? ((FailureHolder) r).cause : null;
    }

    public String describe() {
        return null;
    }

    public boolean set(Object value) {
        return finish(value == null ? NULL : value);
    }

    public boolean setFailure(Throwable cause) {
        return finish(new FailureHolder(cause));
    }

    /** Completes with the outcome of another future once that one is done. */
    public boolean complete(ListenableFuture other) {
        other.addListener(() -> {
            try {
                set(other.get());
            } catch (ExecutionException e) {
                setFailure(e.getCause());
            } catch (Throwable t) {
                setFailure(t);
            }
        }, Runnable::run);
        return true;
    }

    private boolean finish(Object value) {
        ArrayList<Object[]> toRun;
        synchronized (this) {
            if (result != null) return false;
            result = value;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] l : toRun) ((Executor) l[1]).execute((Runnable) l[0]);
        return true;
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        synchronized (this) {
            if (result == null) {
                listeners.add(new Object[]{runnable, executor});
                return;
            }
        }
        executor.execute(runnable);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return finish(new FailureHolder(new CancellationException()));
    }

    @Override
    public boolean isCancelled() {
        Object r = result;
        return r instanceof FailureHolder && ((FailureHolder) r).cause instanceof CancellationException;
    }

    @Override
    public boolean isDone() {
        return result != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (result == null) wait();
        return value();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (result == null) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return value();
    }

    private Object value() throws ExecutionException {
        Object r = result;
        if (r == NULL) return null;
        if (r instanceof FailureHolder) {
            Throwable cause = ((FailureHolder) r).cause;
            if (cause instanceof CancellationException) throw (CancellationException) cause;
            throw new ExecutionException(cause);
        }
        return r;
    }
}
