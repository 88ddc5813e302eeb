package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class EffectStage {
    public float size;
    public float value;
    public float target;

    public void setValue(float value) {
        this.value = value;
        this.target = value;
    }

    public void setTarget(float target) {
        this.target = target;
    }
}
