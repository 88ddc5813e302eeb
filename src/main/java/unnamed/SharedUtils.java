package unnamed;

/** Shared small helpers. */
public final class SharedUtils {
    private SharedUtils() {
    }

    /** Appends the value and the line end and returns the text. */
    public static String appendLine(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}
