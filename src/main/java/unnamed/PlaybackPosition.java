/*
 * Holds a position, a duration and a peak value. The no-argument constructor sets them to
 * Long.MIN_VALUE + 1 and -Float.MAX_VALUE instead of zero.
 */
package unnamed;

public final class PlaybackPosition
{
    public long durationUs;
    public float peakValue;
    public long positionUs;
    
    public PlaybackPosition() {
        this.positionUs = -9223372036854775807L;
        this.peakValue = -3.4028235E38f;
        this.durationUs = -9223372036854775807L;
    }

    // Leaves every field at zero.
    public PlaybackPosition(final int ignored) {
    }
}
