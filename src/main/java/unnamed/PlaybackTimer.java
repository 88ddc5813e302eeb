/*
 * Tracks a position. resolveTarget sets it from a pending start clamped into optional bounds, and
 * advance moves it forward by a fixed increment, capped at maxBound. Every long field starts unset
 * except the two constructor arguments. Both methods reset lastUpdate to unset whenever they move
 * the position, and resolveTarget also resets the seek fields.
 */
package unnamed;

// -9223372036854775807L marks a value that is not set.
public final class PlaybackTimer {

    public final long startOffset;

    public final long increment;

    public long pendingStart;

    public long pendingEnd;

    public long minBound;

    public long maxBound;

    public float isClockwise;

    public long lastUpdate;

    public long currentTarget;

    public long position;

    public long seekTarget;

    public long seekOrigin;

    public PlaybackTimer(long start, long increment) {
        this.startOffset = start;
        this.increment = increment;

        this.pendingStart = -9223372036854775807L;
        this.pendingEnd = -9223372036854775807L;
        this.minBound = -9223372036854775807L;
        this.maxBound = -9223372036854775807L;
        this.isClockwise = 1f;
        this.lastUpdate = -9223372036854775807L;

        this.currentTarget = -9223372036854775807L;
        this.position = -9223372036854775807L;
        this.seekTarget = -9223372036854775807L;
        this.seekOrigin = -9223372036854775807L;
    }

    public final long getPosition() {
        return position;
    }

    /**
     * Does nothing while position is unset. For example, position 900 with increment 200 and
     * maxBound 1000 ends at 1000. With maxBound unset, it ends at 1100.
     */
    public final void advance() {
        long value = position;

        if (value == -9223372036854775807L) {
            return;
        }

        value += increment;
        position = value;
        long end = maxBound;

        if (end != -9223372036854775807L && value > end) {
            position = end;
        }
        lastUpdate = -9223372036854775807L;
    }

    /**
     * Target is unset when pendingStart is unset. It is pendingEnd, unclamped, when both are set.
     * Otherwise it is pendingStart clamped into the bounds. With bounds 100 and 500, a start of 50
     * gives 100 and a start of 800 gives 500.
     */
    public final void resolveTarget() {
        long start = pendingStart;
        long end = -9223372036854775807L;

        if (start != -9223372036854775807L) {
            end = pendingEnd;

            if (end == -9223372036854775807L) {
                // without a pending end, clamp the pending start into the bounds
                long min = minBound;

                if (min != -9223372036854775807L && start < min) {
                    start = min;
                }
                long max = maxBound;
                end = start;

                if (max != -9223372036854775807L && start > max) {
                    end = max;
                }
            }
        }
        // An unchanged target leaves position and the reset fields alone, so repeated calls do not
        // disturb them.
        if (currentTarget == end) {
            return;
        }
        currentTarget = end;
        seekTarget = -9223372036854775807L;

        // Position jumps straight to the new target, which may be unset when there is no pending
        // start.
        position = end;

        lastUpdate = -9223372036854775807L;
        seekOrigin = -9223372036854775807L;
    }
}
