// Stand-in for Guava's Optional as the consent SDK bundles it (not served in this form).
package unnamed;

public final class OptionalValue {
    private final Object value;

    private OptionalValue(Object value) {
        this.value = value;
    }

    public static OptionalValue absent() {
        return new OptionalValue(null);
    }

    public static OptionalValue of(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new OptionalValue(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public Object get() {
        if (value == null) {
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
        return value;
    }
}
