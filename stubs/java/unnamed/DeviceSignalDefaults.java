// Stand-in for the User Messaging Platform (UMP consent SDK, not served): default device signals.
package unnamed;

public final class DeviceSignalDefaults {
    public static final SignalData DEFAULT = new SignalData();
}
