package unnamed;

import io.pellalix.wavstudio.track.TrackWrapper;

/** One added track of AudioDecoder, with the slot index it was saved under. */
public final class TrackEntry {
    public TrackWrapper track;
    public int index;
}
