// Stand-in for Google Mobile Ads internals (not served): a failed client setup.
package unnamed;

public class SetupException extends Exception {
    public SetupException(Throwable cause) {
        super(cause);
    }
}
