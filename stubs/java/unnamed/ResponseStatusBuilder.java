// Stand-in for Play Billing's BillingResult.Builder (billing library, not served).
package unnamed;

public final class ResponseStatusBuilder {
    public int code;
    public String debugMessage;

    public ResponseStatus build() {
        ResponseStatus status = new ResponseStatus();
        status.code = code;
        status.debugMessage = debugMessage;
        return status;
    }
}
