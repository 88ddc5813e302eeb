package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class BypassGroup {
    public boolean bypassed;
    public BypassUnit first;
    public BypassUnit second;
}
