package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class RangeEditor {
    public RangeModel range = new RangeModel();
}
