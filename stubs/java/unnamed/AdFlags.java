// Stand-in for Google Mobile Ads' internal flag keys (not served).
package unnamed;

public final class AdFlags {
    public static final String signalRetryEnabled = "gads:signal_retry:enabled";
    public static final String signalRetryLimit = "gads:signal_retry:limit";
}
