// Stand-in for Google Mobile Ads internals (not served): a failed mediation request (message and
// error code).
package unnamed;

public class MediationException extends Exception {
    public final int errorCode;

    public MediationException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
