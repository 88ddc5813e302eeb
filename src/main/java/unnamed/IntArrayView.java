/*
 * Presents the slice [start, end) of an int array as a List of Integer, boxing on read and
 * unboxing on write, with every index relative to start. set writes through to the shared array,
 * and subList builds a new view over the same array instead of copying it. equals and hashCode
 * follow the element-wise List rules, so equal contents compare equal even across different
 * arrays.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A fixed-size list view over the range [start, end) of an int array.
 */
public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {
    public final int[] values;

    public final int end;

    public final int start;

    /**
     * No bounds are checked here; every other method assumes 0 <= start <= end <= values.length.
     */
    public IntArrayView(int start, int end, int[] values) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    /**
     * A linear scan of the slice only; null or any non-Integer argument returns false.
     */
    @Override public boolean contains(Object o) {
        if (o instanceof Integer) {
            int ivalue = (Integer) o;

            int index = -1;

            for (int i = start; i < end; i++) {
                if (values[i] == ivalue) {
                    index = i;
                    break;
                }
            }

            return index != -1;
        } else {
            return false;
        }
    }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Two views are compared element by element without boxing; any other list falls back to
        // AbstractList.equals.
        if (o instanceof IntArrayView) {
            IntArrayView ints = (IntArrayView) o;

            int oStart = ints.start;
            int oEnd = ints.end;

            int oSize = oEnd - oStart;

            int size = end - start;

            if (oSize != size) {
                return false;
            }

            for (int i = 0; i < size; i++) {
                int v0 = values[start + i];
                int v1 = ints.values[oStart + i];

                if (v0 != v1) {
                    return false;
                }
            }

            return true;
        } else {
            return super.equals(o);
        }
    }

    @Override public Integer get(int index) {
        // The index is checked against the view size, then shifted by start: with start 3, get(2)
        // reads values[5].
        Checks.checkElementIndex(index, end - start);

        return values[start + index];
    }

    @Override public int hashCode() {
        // Uses the List.hashCode formula, and an Integer hashes to its value, so an equal list of
        // boxed Integers gets the same hash; overflow wraps.
        int hashCode = 1;

        for (int i = start; i < end; i++) {
            hashCode = (31 * hashCode) + values[i];
        }

        return hashCode;
    }

    @Override public int indexOf(Object o) {
        if (o instanceof Integer) {
            int ivalue = (Integer) o;

            int index = -1;

            // Returns the first match; with start 2 and a match at values[4], the result is 2.
            for (int i = start; i < end; i++) {
                if (values[i] == ivalue) {
                    index = i;
                    break;
                }
            }

            // Index relative to the start of this view
            if (index >= 0) {
                return index - start;
            }

            return -1;
        } else {
            return -1;
        }
    }

    @Override public boolean isEmpty() {
        return false;
    }

    @Override public int lastIndexOf(Object o) {
        if (o instanceof Integer) {
            int ivalue = (Integer) o;

            int index = -1;

            // Scans backwards from end - 1 so the last match in the slice is found first.
            for (int i = end - 1; i >= start; i--) {
                if (values[i] == ivalue) {
                    index = i;
                    break;
                }
            }

            // Index relative to the start of this view
            if (index >= 0) {
                return index - start;
            }

            return -1;
        } else {
            return -1;
        }
    }

    @Override public Integer set(int index, Integer value) {
        Checks.checkElementIndex(index, end - start);

        int valueIndex = start + index;

        int oldValue = values[valueIndex];

        // The Integer is unboxed here, so a null value throws NullPointerException before the
        // array changes.
        values[valueIndex] = value;

        return oldValue;
    }

    @Override public int size() {
        return end - start;
    }

    @Override public List<Integer> subList(int fromIndex, int toIndex) {
        Checks.checkPositionIndexes(fromIndex, toIndex, end - start);

        // An empty range returns Collections.emptyList() rather than a view.
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }

        // Both bounds are offset by start: with start 3, subList(1, 4) covers values[4] to
        // values[6].
        return new IntArrayView(start + fromIndex, start + toIndex, values);
    }

    @Override public String toString() {
        // Capacity guesses about five characters per element.
        StringBuilder sb = new StringBuilder((end - start) * 5);
        sb.append('[');

        sb.append(values[start]);

        for (int i = start + 1; i < end; i++) {
            sb.append(", ");
            sb.append(values[i]);
        }

        sb.append(']');

        return sb.toString();
    }
}
