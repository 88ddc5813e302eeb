/*
 * Checked exception that carries a message and an underlying cause.
 */
package unnamed;

public final class WrappedException extends Exception {
    public WrappedException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
