/*
 * Checked exception that carries an ErrorInfo along with either a failure cause or a plain
 * message.
 */
package unnamed;

public final class RequestException extends Exception {
    public final ErrorInfo errorInfo;

    public RequestException(final LoadFailureException message, final ErrorInfo errorInfo) {
        // Passing the failure to Exception(Throwable) makes it the cause, and the message becomes
        // its toString().
        super(message);
        this.errorInfo = errorInfo;
    }

    public RequestException(final String message, final ErrorInfo errorInfo) {
        super(message);
        this.errorInfo = errorInfo;
    }
}
