/*
 * Sequential list view over a backing list; its iterators come from MappedListIterator wrapping
 * the backing iterator together with the stored function.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformedList
extends AbstractSequentialList
implements Serializable {
    public final MapFunction function;
    public final List backingList;

    public TransformedList(List list, MapFunction function) {
        list.getClass();
        this.backingList = list;
        this.function = function;
    }

    @Override
    public final boolean isEmpty() {
        return this.backingList.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int n) {
        return new MappedListIterator(this, this.backingList.listIterator(n), 1);
    }

    @Override
    public final void removeRange(int n, int n2) {
        // Removal writes through: clearing the backing sub-list drops those elements from the
        // backing list itself, and size and isEmpty likewise read the backing list.
        this.backingList.subList(n, n2).clear();
    }

    @Override
    public final int size() {
        return this.backingList.size();
    }
}
