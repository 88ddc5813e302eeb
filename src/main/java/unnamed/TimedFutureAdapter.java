/*
 * Wraps another TimedSource. The size comes straight from the delegate, while getFuture takes the
 * delegate's future, adds a timeout when timeoutMillis is positive, and attaches a handler for any
 * Throwable. A shared flag picks the timeout's unit, so the same number can count microseconds
 * instead of milliseconds.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimedFutureAdapter implements TimedSource {
    public final TimedSource delegate;
    public final long timeoutMillis;
    public final ScheduledExecutorService scheduler;

    public TimedFutureAdapter(final TimedSource delegate, final long timeoutMillis, final ScheduledExecutorService scheduler) {
        this.delegate = delegate;
        this.timeoutMillis = timeoutMillis;
        this.scheduler = scheduler;
    }

    @Override
    public final int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public final ListenableResult getFuture() {
        final ListenableResult future = this.delegate.getFuture();
        TimeUnit timeUnit;
        if (((Boolean)SharedComponents.INSTANCE.tertiary.getValue(PatternFlags.MICROSECOND_TIMEOUTS)).booleanValue()) {
            timeUnit = TimeUnit.MICROSECONDS;
        }
        else {
            timeUnit = TimeUnit.MILLISECONDS;
        }
        ListenableResult timed;
        // Zero or negative means no timeout, and the delegate's future is used as is.
        if (this.timeoutMillis > 0L) {
            timed = FutureHelpers.applyTimeout(future, this.timeoutMillis, timeUnit, this.scheduler);
        }
        else {
            timed = future;
        }
        // The catch handler is built from this adapter and runs on Defaults.executor, covering
        // both delegate failures and timeouts.
        return FutureHelpers.catchFailure(timed, Throwable.class, new IndexedFunction(12, this), Defaults.executor);
    }
}
