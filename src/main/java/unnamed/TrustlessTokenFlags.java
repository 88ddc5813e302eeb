/*
 * Declares two config flags: a boolean defaulting to true and a millisecond timeout defaulting to
 * 2000.
 */
package unnamed;

public abstract class TrustlessTokenFlags {
	public static final ConfigFlag TRUSTLESS_TOKEN_ENABLED = ConfigFlag.ofBoolean("gads:trustless_token_for_decagon:enabled", true);
	public static final ConfigFlag TRUSTLESS_TOKEN_TIMEOUT_MILLIS = ConfigFlag.ofLong("gads:timeout_for_trustless_token:millis", 2000L);
}
