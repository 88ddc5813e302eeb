package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class StereoEffect {
    public float amount;
    public EffectStage leftStage;
    public EffectStage rightStage;
}
