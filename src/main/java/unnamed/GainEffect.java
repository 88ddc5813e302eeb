package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class GainEffect {
    public float amount;
    public float gain;
}
