// Stand-in for Play Billing's internal response-code enum (billing library, not served).
package unnamed;

public enum ResponseCode {
    RESPONSE_CODE_UNSPECIFIED(-999),
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8),
    NETWORK_ERROR(12);

    public static final CodeLookupMap BY_CODE = new CodeLookupMap();

    static {
        for (ResponseCode responseCode : values()) {
            BY_CODE.put(responseCode.code, responseCode);
        }
    }

    public final int code;

    ResponseCode(int code) {
        this.code = code;
    }
}
