package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.pellalix.wavstudio.track.TrackWrapper;

/**
 * The common time axis of the editor's tracks (AudioDecoder.timeline): its length is the end of the
 * furthest track, and read() mixes the tracks frame by frame for a mixdown (AudioExportTask).
 */
public final class Timeline {
    public final AudioDecoder source;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public double progress;

    public Timeline(AudioDecoder source) {
        this.source = source;
    }

    /** Frames from 0 to the end of the last track, at least 1 so callers can divide by it. */
    public final long getTotalFrames() {
        long total = 0L;
        for (int i = 0; i < source.getTrackCount(); ++i) {
            TrackWrapper track = source.tracks[i];
            if (track != null && track.audio != null) {
                total = Math.max(total, Math.max(0L, track.offset) + track.audio.frameCount);
            }
        }
        return Math.max(1L, total);
    }

    public final long getLength() {
        return getTotalFrames();
    }

    public final void open() {
        for (int i = 0; i < source.getTrackCount(); ++i) {
            source.tracks[i].openChannel();
        }
    }

    public final void close() {
        for (int i = 0; i < source.getTrackCount(); ++i) {
            try {
                if (source.tracks[i].fileChannel != null) {
                    source.tracks[i].fileChannel.close();
                }
            } catch (Exception e) {
                ErrorLogger.log(e, "timeline-close");
            }
        }
    }

    /**
     * Sums frames offset..offset+frames of the tracks into out (stereo when stereo is set, else
     * mono): every track when track is -1, otherwise track 0 and that track.
     */
    public final void read(float[] out, long offset, int frames, boolean stereo, int track) {
        java.util.Arrays.fill(out, 0.0f);
        for (int i = 0; i < source.getTrackCount(); ++i) {
            if (track != -1 && i != 0 && i != track) {
                continue;
            }
            float[] samples = source.tracks[i].readSamples(frames, offset, stereo);
            if (samples == null) {
                continue;
            }
            // A track that starts after offset was read with leading silence.
            for (int j = 0; j < Math.min(out.length, samples.length); ++j) {
                out[j] += samples[j];
            }
        }
    }

    /** The player's read: every track, two floats per frame (out holds frames * 2). */
    public final void read(float[] out, long offset, int frames, boolean meter) {
        read(out, offset, frames, true, -1);
    }
}
