package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class GainStage {
    public float gain;
}
