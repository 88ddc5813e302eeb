package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class RangeModel {
    public float start;
    public float end;
    public float span;
}
