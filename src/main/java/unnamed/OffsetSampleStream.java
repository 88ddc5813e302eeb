/*
 * Wraps a SampleReader and shifts time by a fixed offset. Sample times read are moved later by
 * offsetUs, and skip targets are moved earlier by it. Readiness and errors pass straight through.
 */
package unnamed;

public final class OffsetSampleStream implements SampleReader {
    public final SampleReader delegate;
    public final long offsetUs;

    public OffsetSampleStream(SampleReader delegate, long offsetUs) {
        this.delegate = delegate;
        this.offsetUs = offsetUs;
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public int skipData(long positionUs) {
        // Converts an outer position to the delegate's. For example, with offset 1000, skipping to
        // 5000 skips the delegate to 4000.
        return delegate.skipData(positionUs - offsetUs);
    }

    @Override
    public int readData(FormatCarrier formatHolder, SampleBuffer buffer, int readFlags) {
        int result = delegate.readData(formatHolder, buffer, readFlags);
        // The offset is added to timeUs only when the result is -4; any other result leaves the
        // buffer untouched. For example, 4000 becomes 5000 with offset 1000.
        if (result == -4) {
            buffer.timeUs += offsetUs;
        }
        return result;
    }

    @Override
    public void maybeThrowError() {
        delegate.maybeThrowError();
    }
}
