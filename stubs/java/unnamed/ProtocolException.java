// Stand-in for Google Mobile Ads internals (not served): a failure inside a client call.
package unnamed;

public class ProtocolException extends Exception {
    public ProtocolException(Throwable cause) {
        super(cause);
    }
}
