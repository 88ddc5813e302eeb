package unnamed;

/**
 * Helper superclass for implementing "by-key" equality checks
 * in an abstract way.
 */
public abstract class ValueKey {
    public ValueKey() {}

    public abstract EqualityKey getKey();

    @Override
    public final boolean equals(Object u) {
        return u == this || (u instanceof ValueKey
                && getKey().equals(((ValueKey) u).getKey()));
    }

    @Override
    public final int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public final String toString() {
        return getKey().toString();
    }

    public ValueKey(int i) {}
}
