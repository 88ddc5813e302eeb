package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class BandFilter {
    public double frequency;
    public float resonance;
}
