// Stand-in for Play Billing's internal table of fixed BillingResults (billing library, not served).
package unnamed;

public final class BillingResultFactory {
    public static final ResponseStatus ok = create("", 0);
    public static final ResponseStatus serviceDisconnected = create("Service connection is disconnected.", -1);
    public static final ResponseStatus invalidProductType = create("Invalid product type.", 5);
    public static final ResponseStatus DEFAULT_RESULT = create("Timeout communicating with service.", -3);
    public static final ResponseStatus overrideFailure = create("Billing override value could not be read.", 6);
    public static final ResponseStatus itemUnavailable = create("The requested product is not available.", 4);

    public static ResponseStatus create(String debugMessage, int code) {
        ResponseStatusBuilder builder = ResponseStatus.newBuilder();
        builder.code = code;
        builder.debugMessage = debugMessage;
        return builder.build();
    }
}
