/*
 * Wraps another SampleSource so that reads are cut off at the end time of the owning
 * ClippedPeriod. While the period reports a pending discontinuity, skip and read return -3 and
 * isReady is false, without touching the delegate. Otherwise reads pass through, and holder values
 * carrying trim amounts are rebuilt. Once a sample at or past endTime arrives, the stream reports
 * a final result and keeps reporting it.
 */
package unnamed;

public final class ClippedSampleStream implements SampleSource {
    /**
     * Set once the clipped end has been signalled; after that, read returns early and never calls
     * the delegate again.
     */
    public boolean endOfStreamSent;
    public final SampleSource delegate;
    public final ClippedPeriod parent;

    public ClippedSampleStream(ClippedPeriod parent, SampleSource delegate) {
        this.parent = parent;
        this.delegate = delegate;
    }

    @Override
    public final int skip(long j) {
        return this.parent.hasPendingDiscontinuity() ? -3 : this.delegate.skip(j);
    }

    @Override
    public final boolean isReady() {
        return !this.parent.hasPendingDiscontinuity() && this.delegate.isReady();
    }

    @Override
    public final int read(ErrorInfoHolder holder, InputBuffer buffer, int i) {
        ClippedPeriod period = this.parent;
        if (period.hasPendingDiscontinuity()) {
            return -3;
        }
        if (this.endOfStreamSent) {
            buffer.flags = 4;
            return -4;
        }
        // Read before the delegate call, so the end check below uses the period's buffered
        // position from before this read.
        long bufferedPosition = period.getBufferedPosition();
        int result = this.delegate.read(holder, buffer, i);
        if (result == -5) {
            ErrorInfo error = (ErrorInfo) holder.value;
            // The holder is rebuilt only when at least one trim is non-zero, and a new ErrorInfo
            // is made through the builder rather than by editing the existing one.
            if (error.leadingTrim != 0 || error.trailingTrim != 0) {
                // The trailing trim only applies when the period is not clipped at its end.
                int trailingTrim = period.endTime != Long.MIN_VALUE ? 0 : error.trailingTrim;
                ErrorInfoBuilder builder = new ErrorInfoBuilder(error);
                builder.leadingTrim = error.leadingTrim;
                builder.trailingTrim = trailingTrim;
                holder.value = new ErrorInfo(builder);
                return -5;
            }
            return -5;
        }
        long j = period.endTime;
        // Example: with endTime 5000000, a sample with timeUs 5000000 is dropped and replaced by
        // flag 4. An endTime of Long.MIN_VALUE turns off clipping at the end.
        if (j != Long.MIN_VALUE
                && (result == -4 && buffer.timeUs >= j
                        || result == -3 && bufferedPosition == Long.MIN_VALUE && !buffer.waiting)) {
            buffer.clearData();
            buffer.flags = 4;
            this.endOfStreamSent = true;
            return -4;
        }
        return result;
    }

    @Override
    public final void throwIfFailed() {
        this.delegate.throwIfFailed();
    }
}
