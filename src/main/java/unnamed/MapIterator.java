/*
 * Walks a CompactMap by index, giving keys in mode 0, entry views in mode 1 and values otherwise.
 * A cursor of -1 marks the end. next and remove throw once the map's modCount leaves the snapshot
 * taken at construction.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator
implements Iterator {
    public int i;
    public final int mode;
    public final CompactMap owner;
    public int expectedModCount;
    public int lastReturned;
    public final CompactMap map;

    public MapIterator(CompactMap compactMap, int n) {
        this.mode = n;
        this.map = compactMap;
        this.owner = compactMap;
        this.expectedModCount = compactMap.modCount;
        this.i = compactMap.isEmpty() ? -1 : 0;
        this.lastReturned = -1;
    }

    @Override
    public final boolean hasNext() {
        if (this.i < 0) return false;
        return true;
    }

    @Override
    public final Object next() {
        if (this.owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        int n = this.i;
        this.lastReturned = n;
        Object element = this.mode != 0 ? (this.mode != 1 ? this.map.valueArray()[n] : new CompactMapEntry(this.map, n)) : this.map.keyArray()[n];
        // After the last index the cursor becomes -1: with size 3, returning index 2 ends the
        // iteration.
        if ((n = this.i + 1) >= this.owner.size) {
            n = -1;
        }
        this.i = n;
        return element;
    }

    @Override
    public final void remove() {
        if (this.owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        boolean bl = this.lastReturned >= 0;
        Checks.checkState("no calls to next() since the last call to remove()", bl);
        // Later next calls pass only if the map's modCount after this removal equals
        // expectedModCount, so the 32 added here has to match the change the map's remove makes.
        this.expectedModCount += 32;
        CompactMap compactMap = this.owner;
        int n = this.lastReturned;
        compactMap.remove(compactMap.keyArray()[n]);
        // Steps the cursor back one slot to match the gap left by the removal; a cursor of -1
        // becomes -2 and still reads as ended.
        --this.i;
        this.lastReturned = -1;
    }
}
