package unnamed;

/** Parameter target of the effect listeners (TypedDelegate 17): stereo balance. */
public class PanEffect {
    public float balance = 0.5f;
    public float leftGain = 1.0f;
    public float rightGain = 1.0f;

    /** Gains from the balance: each side at most 1, the far side fading out. */
    public void update() {
        leftGain = Math.min(1.0f, balance * 2.0f);
        rightGain = Math.min(1.0f, 2.0f - balance * 2.0f);
    }
}
