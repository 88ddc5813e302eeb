// Stand-in for the User Messaging Platform (UMP consent SDK, not served): the optional integrity and device signals.
package unnamed;

public class SignalProviders {
    public Object integritySignals = OptionalValue.absent();
    public Object deviceSignals = OptionalValue.absent();
}
