package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class LevelEffect {
    public float level;
    public EffectStage leftSmoother;
    public EffectStage rightSmoother;

    /** Control value 0..1 to level, squared so the low end is finer. */
    public float mapValue(float value) {
        return value * value;
    }
}
