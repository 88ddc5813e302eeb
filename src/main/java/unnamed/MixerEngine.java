package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class MixerEngine {
    public float volume;
    public EffectOutput leftOutput = new EffectOutput();
    public EffectOutput rightOutput = new EffectOutput();

    public static class EffectOutput {
        public float volume;

        public void setVolume(float volume) {
            this.volume = volume;
        }
    }
}
