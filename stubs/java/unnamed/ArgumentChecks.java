package unnamed;

/** Stand-in for the bundled collection argument checks (not served). */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static int checkNonNegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
