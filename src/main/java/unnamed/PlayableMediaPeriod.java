/*
 * A playable media period: it is prepared with a callback and a start position, selects tracks
 * into stream slots, seeks, reports discontinuities, and discards or reevaluates its buffer. All
 * positions are long values.
 */
package unnamed;

public interface PlayableMediaPeriod extends BufferedLoader {

    void prepare(PeriodCallback callback, long positionUs);

    void discardBuffer(long positionUs);

    void reevaluateBuffer();

    long selectTracks(TrackSelectionItem[] selections, boolean[] mayRetain,
                      StreamSlot[] streams, boolean[] streamResetFlags, long positionUs);

    long seekToUs(long positionUs);

    long getAdjustedSeekPositionUs(long positionUs, SeekSettings seekParameters);

    long readDiscontinuity();

    TrackGroupList getTrackGroups();

}
