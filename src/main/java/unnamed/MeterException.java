/*
 * Checked exception carrying a message and optionally its underlying cause.
 */
package unnamed;

public final class MeterException extends Exception {
    public MeterException(String message) {
        super(message);
    }

    public MeterException(String message, Throwable cause) {
        super(message, cause);
    }
}
