package unnamed;

/** Parameter target of the effect listeners (TypedDelegate2 19): dry/wet gains. */
public class MixBalance {
    public float dryGain = 1.0f;
    public float wetGain = 1.0f;
}
