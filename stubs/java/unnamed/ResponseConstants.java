// Stand-in for Play Billing's internal response-code constants (billing library, not served).
package unnamed;

public final class ResponseConstants {
    public static final int DEFAULT_VALUE = -999;
}
