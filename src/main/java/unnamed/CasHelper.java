/*
 * Implements the compare-and-set and get-and-set operations on a future's value, listener list and
 * waiter list by locking the future's own monitor rather than using atomic instructions. Each
 * compare-and-set checks the current field against the expected object and writes only on a match,
 * so a concurrent change makes it return false and the caller must retry. The get-and-set methods
 * swap in a shared tombstone node and return the old list for draining. Writes to a waiter's
 * thread and next fields take no lock.
 */
package unnamed;

public final class CasHelper extends FutureAtomics {
    @Override
    public final boolean casWaiters(final FutureState future, final WaiterNode expect, final WaiterNode update) {
        synchronized (future) {
            // The comparison is by reference, so an equal but distinct object counts as a
            // mismatch.
            if (future.c != expect) {
                return false;
            }
            future.c = update;
        }
        return true;
    }

    @Override
    public final boolean casListeners(final FutureState future, final ListenerNode expect, final ListenerNode update) {
        synchronized (future) {
            if (future.b != expect) {
                return false;
            }
            future.b = update;
        }
        return true;
    }

    @Override
    public final boolean casValue(final FutureState future, final Object expect, final Object update) {
        synchronized (future) {
            if (future.a != expect) {
                return false;
            }
            future.a = update;
        }
        return true;
    }

    @Override
    public final void putThread(final WaiterNode waiter, final Thread thread) {
        waiter.a = thread;
    }

    @Override
    public final void putNext(final WaiterNode waiter, final WaiterNode next) {
        waiter.b = next;
    }

    // Atomically replaces the waiter list with the tombstone and returns the previous list.
    @Override
    public final WaiterNode gasWaiters(final FutureState future) {
        final WaiterNode tombstone = WaiterNode.TOMBSTONE;
        synchronized (future) {
            final WaiterNode previous = future.c;
            // Skipping the write once the tombstone is in place means later calls simply return
            // the tombstone.
            if (previous != tombstone) {
                future.c = tombstone;
            }
            return previous;
        }
    }

    // Atomically replaces the listener list with the tombstone and returns the previous list.
    @Override
    public final ListenerNode gasListeners(final FutureState future) {
        final ListenerNode tombstone = ListenerNode.TOMBSTONE;
        synchronized (future) {
            final ListenerNode previous = future.b;
            if (previous != tombstone) {
                future.b = tombstone;
            }
            return previous;
        }
    }

    public CasHelper() {
        super(0);
    }
}
