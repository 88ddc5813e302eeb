package unnamed;

/** Parameter target of the effect listeners (TypedDelegate setVolume). */
public class VolumeEffect {
    public float volume;
    public EffectStage leftRamp = new EffectStage();
    public EffectStage rightRamp = new EffectStage();
}
