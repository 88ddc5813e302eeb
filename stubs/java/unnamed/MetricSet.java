package unnamed;

import java.util.AbstractList;

/** Stand-in for the bundled immutable list (not served): the first count elements of an array. */
public final class MetricSet extends AbstractList<Object> {
    private final Object[] elements;
    private final int count;

    public MetricSet(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + count);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return count;
    }
}
