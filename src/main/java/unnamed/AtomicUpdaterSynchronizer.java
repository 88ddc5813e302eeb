/*
 * Supplies MediaLog's atomic operations through five field updaters that the caller builds and
 * passes in. Writes to a WaiterNode's thread and next links use lazySet. Head, value and state on
 * a PendingResult change only by compare-and-set through AtomicCompat, and the boolean it returns
 * tells the caller whether the expected value was still in place.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterSynchronizer extends MediaLog
{
    public final AtomicReferenceFieldUpdater threadField;
    public final AtomicReferenceFieldUpdater nextField;
    public final AtomicReferenceFieldUpdater stateField;
    public final AtomicReferenceFieldUpdater headField;
    public final AtomicReferenceFieldUpdater valueField;
    
    public AtomicUpdaterSynchronizer(final AtomicReferenceFieldUpdater threadField, final AtomicReferenceFieldUpdater nextField, final AtomicReferenceFieldUpdater stateField, final AtomicReferenceFieldUpdater headField, final AtomicReferenceFieldUpdater valueField) {
        super(25);
        this.threadField = threadField;
        this.nextField = nextField;
        this.stateField = stateField;
        this.headField = headField;
        this.valueField = valueField;
    }
    
    @Override
    public final void setNext(final WaiterNode node, final WaiterNode next) {
        // lazySet is an ordered store without a full fence, so it costs less than a volatile
        // write, but other threads may see the new link only later.
        this.nextField.lazySet(node, next);
    }
    
    @Override
    public final void setThread(final WaiterNode node, final Thread thread) {
        this.threadField.lazySet(node, thread);
    }
    
    @Override
    public final boolean casHead(final PendingResult future, final ExecutorTask expect, final ExecutorTask update) {
        return AtomicCompat.compareAndSet(this.headField, future, expect, update);
    }
    
    @Override
    public final boolean casValue(final PendingResult future, final Object expect, final Object update) {
        return AtomicCompat.compareAndSet(this.valueField, future, expect, update);
    }
    
    @Override
    public final boolean casState(final PendingResult future, final WaiterNode expect, final WaiterNode update) {
        return AtomicCompat.compareAndSet(this.stateField, future, expect, update);
    }
}
