/*
 * Optional value that holds a reference. transform applies a function and wraps the result in a
 * new instance, rejecting a null result with the given message.
 */
package unnamed;

public final class Present
extends OptionalValue {
    public final Object reference;

    public Present(Object object) {
        this.reference = object;
    }

    @Override
    public final OptionalValue transform(MapFunction function) {
        Object result = function.apply(this.reference);
        Checks.checkNotNull(result, "the Function passed to Optional.transform() must not return null.");
        return new Present(result);
    }

    @Override
    public final boolean equals(Object object) {
        // Equal only to another Present whose reference is equal; hashCode adds a fixed constant
        // to the reference hash to stay consistent with this.
        if (object instanceof Present) {
            Present other = (Present)object;
            return this.reference.equals(other.reference);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.reference;
    }

    @Override
    public final int hashCode() {
        return 1502476572 + this.reference.hashCode();
    }

    @Override
    public final String toString() {
        return ArrayUtils2.concat("Optional.of(", this.reference.toString(), ")");
    }
}
