package unnamed;

/** Parameter target of the effect listeners (TypedDelegate2 14): effect amount 0..1. Others add their members. */
public class AudioFilter {
    public float amount;

    /** The buffer chain TaskRunner 20/26 runs: limiter, then equalizer (with gain) or compressor, then normalizer; ready/applied once all ran. */
    public Stage limiter;
    public Stage compressor;
    public Stage normalizer;
    public GainStage equalizer;
    public float gain;
    public volatile boolean ready;
    public volatile boolean applied;

    public interface Stage {
        float[] process(float[] samples);
    }

    public interface GainStage {
        float[] process(float gain, float[] samples);
    }
}
