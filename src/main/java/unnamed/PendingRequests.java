/*
 * Groups a request source and an executor with two atomic slots, both starting null, that callers
 * can update across threads. The class only sets up this shared state.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class PendingRequests {
    public final RequestSource dataSource;
    public final AtomicReference lastValue;
    public final AtomicReference pendingValue;
    public final Executor executor;

    public PendingRequests(final RequestSource dataSource, final Executor executor) {
        this.lastValue = new AtomicReference(null);
        this.pendingValue = new AtomicReference(null);
        this.dataSource = dataSource;
        this.executor = executor;
    }
}
