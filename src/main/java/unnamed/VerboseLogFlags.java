/*
 * Declares a boolean config flag for verbose logging that defaults to off.
 */
package unnamed;

public abstract class VerboseLogFlags {
		public static final ConfigFlag verboseLogEnabled;

		static {
				verboseLogEnabled = ConfigFlag.createBoolean("gads:log:verbose_enabled", false);
		}
}
