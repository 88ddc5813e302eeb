package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class ParamProcessor {
    public int sampleRate;
    public double value;

    public void update(int sampleRate, double value) {
        this.sampleRate = sampleRate;
        this.value = value;
    }
}
