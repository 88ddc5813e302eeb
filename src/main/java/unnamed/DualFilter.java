package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class DualFilter {
    public float frequency;
    public FilterChannel left;
    public FilterChannel right;
}
