/*
 * Fixed-size immutable sequence backed by an object array whose first length slots hold the
 * elements. copyInto copies exactly those slots and reports the count, and get reads one slot by
 * index.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectArray extends ImmutableArrayBase {

    public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectArray(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyInto(Object[] dest) {

        Object[] elements = this.elements;
        int length = this.length;
        System.arraycopy(elements, 0, dest, 0, length);
        return length;
    }


    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int length() {
        return this.length;
    }

    @Override
    public final int indexOf() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }


    @Override
    public final Object get(int i) {
        // The index is checked against length first. A null slot then fails requireNonNull with a
        // NullPointerException rather than being returned.
        MediaLog.checkIndex(i, this.length);
        Object element = this.elements[i];
        Objects.requireNonNull(element);
        return element;
    }


    @Override
    public final Object[] internalArray() {
        return this.elements;
    }
}
