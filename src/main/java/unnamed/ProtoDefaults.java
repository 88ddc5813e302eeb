package unnamed;

public abstract class ProtoDefaults {
	/**
	 * Assigned in the static block, so it is not a compile-time constant and reading it runs the
	 * registry initialization.
	 */
	public static final int ZERO;

	static {
		ZERO = 0;
		// Reading the shared instance forces the registry to initialize.
		ExtensionLookup registry = ExtensionLookup.defaultLookup;
	}
}
