/*
 * Immutable set that keeps a dense elements array, an open-addressed table probed linearly, and a
 * precomputed hash. contains spreads the element's hashCode, starts at that value masked by mask,
 * and walks forward until it finds a match or a null slot. Iteration and copyInto read the dense
 * array directly. EMPTY uses empty arrays, so contains returns false before probing.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableHashSet extends ImmutableSetBase {
    public static final Object[] EMPTY_ARRAY = {};

    public static final ImmutableHashSet EMPTY = new ImmutableHashSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int count;

    public ImmutableHashSet(int hash, int mask, int count, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.count = count;
    }

    @Override
    public final int copyInto(Object[] dest) {
        // dest must have room for count slots; the return value is the number copied.
        Object[] elements = this.elements;
        int size = this.count;
        System.arraycopy(elements, 0, dest, 0, size);
        return size;
    }

    @Override
    public final boolean contains(Object o) {
        if (o == null) {
            return false;
        }
        Object[] table = this.table;
        if (table.length == 0) {
            return false;
        }
        // Spread the hash code before probing the open-addressed table.
        int i;
        long bitsLong = (long) -862048943;
        i = o.hashCode();
        bitsLong *= (long) i;
        bitsLong = Integer.rotateLeft((int) bitsLong, 15);
        bitsLong *= (long) 461845907;
        i = (int) bitsLong;
        int mask = this.mask;
        int bucket = i & mask;
        // Probing ends only on a match or a null slot, so the table must keep at least one empty
        // slot. With mask 7, a probe at bucket 7 wraps to bucket 0.
        while (true) {
            Object element = table[bucket];
            if (element == null) {
                break;
            } else if (element.equals(o)) {
                return true;
            } else {
                bucket++;
                bucket &= mask;
            }
        }
        return false;
    }

    @Override
    public final int count() {
        return this.count;
    }

    @Override
    public final int indexOf() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int hashCode() {
        // Returns the stored hash instead of recomputing it from the elements.
        return this.hash;
    }

    @Override
    public final Iterator iterator() {
        ImmutableListBase list = this.cachedList;
        // The list view over elements is built once and cached in cachedList, and an empty set
        // reuses the shared empty list.
        if (list == null) {
            ListIteratorBase emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
            int count = this.count;
            if (count == 0) {
                list = ArrayImmutableList.EMPTY;
            } else {
                list = new ArrayImmutableList(count, elements);
            }
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
