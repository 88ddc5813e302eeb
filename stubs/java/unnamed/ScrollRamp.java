package unnamed;

/** Stand-in for AndroidX AutoScrollHelper.ClampedScroller (ramps the scroll speed up, and down after stop; ActivityHolder 0) */
public class ScrollRamp {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float targetVelocity;

    /** 0..1: rises linearly over rampUpDuration, then falls from stopValue to 0 over rampDownDuration after stopTime. */
    public float getValueAt(long now) {
        if (now < startTime) return 0.0F;
        if (stopTime < 0L || now < stopTime) {
            return Math.min(1.0F, (now - startTime) / (float) rampUpDuration);
        }
        float down = Math.min(1.0F, (now - stopTime) / (float) rampDownDuration);
        return stopValue * (1.0F - down);
    }
}
