package unnamed;

/**
 * Stand-in for the bundled collection builder's growth rule (not served): the current length
 * while it holds minCapacity, else about one and a half times it.
 */
public final class CapacityMath {
    private CapacityMath() {
    }

    public static int growCapacity(int length, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        if (minCapacity <= length) {
            return length;
        }
        int capacity = length + (length >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
