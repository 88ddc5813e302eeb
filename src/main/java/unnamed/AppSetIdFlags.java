/*
 * Declares two config flags: a boolean switch that is off by default, and a millisecond timeout
 * that defaults to 2000.
 */
package unnamed;

public abstract class AppSetIdFlags {
    public static final ConfigFlag appSetIdTimeoutEnabled = ConfigFlag.createBoolean("gads:timeout_for_app_set_id_info_gmscore:enabled", false);
    public static final ConfigFlag appSetIdTimeoutMillis = ConfigFlag.createLong("gads:timeout_for_app_set_id_info_gmscore:millis", 2000L);
}
