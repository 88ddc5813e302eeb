// Stand-in for the User Messaging Platform (UMP consent SDK, not served): its error with a code.
package unnamed;

public class ConsentException extends RuntimeException {
    public final int code;

    public ConsentException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ConsentException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /** The form error handed to listeners: code and message. */
    public ConsentException toFormError() {
        return this;
    }
}
