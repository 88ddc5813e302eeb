package unnamed;

import java.util.Objects;

/**
 * Lightweight immutable view over every second element of an
 * underlying flat array, starting at a given offset.
 */
public final class KeysOrValuesAsList extends ImmutableList {

    /** Backing array containing both keys and values. */
    public transient final Object[] alternatingKeysAndValues;

    /** Index in {@link #alternatingKeysAndValues} where this view starts. */
    public transient final int offset;

    /** Number of elements visible through this view. */
    public transient final int size;

    public KeysOrValuesAsList(Object[] alternatingKeysAndValues, int offset, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        MediaLog.checkElementIndex(index, this.size);
        Object object = this.alternatingKeysAndValues[index + index + this.offset];
        Objects.requireNonNull(object);
        return object;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
