// Stand-in for the User Messaging Platform (UMP consent SDK, not served): default integrity signals.
package unnamed;

public final class IntegritySignalDefaults {
    public static final SignalData DEFAULT = new SignalData();
}
