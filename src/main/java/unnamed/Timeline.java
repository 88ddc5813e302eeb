package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.track.TrackWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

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

    /**
     * Prepares item.settings (encode writes them to item.targetFile): the selection (when
     * item.selected and there is one) or everything, of one track, or of the mix of all tracks
     * when track is -1 (rendered to a temporary raw file first).
     */
    public final void export(EditorActivity activity, FileItem item, LoadCallback progress, int track) {
        ConversionSettings settings = item.settings != null ? item.settings : new ConversionSettings();
        SelectionRange selection = WaveformView.viewport;
        long total = getTotalFrames();
        boolean range = item.selected && selection.active;
        long from = range ? (long) (selection.start * total) : 0L;
        long to = range ? (long) (selection.end * total) : total;
        File mix = null;
        FileOutputStream out = null;
        try {
            if (track == -1) {
                int channels = source.getFirstChannels();
                mix = File.createTempFile("mixdown", ".raw", activity.getCacheDir());
                out = new FileOutputStream(mix);
                open();
                float[] frame = new float[0];
                for (long pos = from; pos < to; ) {
                    int frames = (int) Math.min(8192L, to - pos);
                    if (frame.length != frames * channels) {
                        frame = new float[frames * channels];
                    }
                    read(frame, pos, frames, channels == 2, -1);
                    ByteBuffer bytes = ByteBuffer.allocate(frame.length * 4).order(ByteOrder.LITTLE_ENDIAN);
                    bytes.asFloatBuffer().put(frame);
                    out.write(bytes.array());
                    pos += frames;
                    progress.showProgress(activity.getString(2131952058), (int) (100L * (pos - from) / Math.max(1L, to - from)));
                }
                close();
                out.close();
                settings.sourceFile = mix;
                settings.sourceChannels = channels;
                settings.sourceSampleRate = source.getFirstSampleRate();
                settings.startOffset = 0L;
                settings.length = to - from;
            } else {
                TrackWrapper t = source.getTrack(track);
                long a = Math.max(0L, Math.min(t.audio.frameCount, from - t.offset));
                long b = Math.max(0L, Math.min(t.audio.frameCount, to - t.offset));
                settings.sourceFile = t.audio.inputFile;
                settings.sourceChannels = t.audio.getChannels();
                settings.sourceSampleRate = t.audio.getSampleCount();
                settings.startOffset = a * t.audio.bufferSize;
                settings.length = b - a;
            }
            settings.sourceFormat = 32;
            settings.mixdown = track == -1;
            if (settings.targetSampleRate <= 0) {
                settings.targetSampleRate = settings.sourceSampleRate;
            }
            if (settings.targetChannels <= 0) {
                settings.targetChannels = settings.sourceChannels;
            }
            item.settings = settings;
        } catch (Exception e) {
            ErrorLogger.log(e, "export");
            if (out != null) {
                close();
                try {
                    out.close();
                } catch (Exception closeError) {
                    ErrorLogger.log(closeError, "export");
                }
            }
            if (mix != null) {
                mix.delete();
            }
        }
    }

    /**
     * The encoding half of an export (LoadCallback.onExported): TaskRunner 13 runs it once it has
     * chosen the file to write (a unique name beside a taken one), so export only prepares.
     */
    public static void encode(EditorActivity activity, FileItem item) {
        ConversionSettings settings = item.settings;
        if (settings == null || settings.sourceFile == null) {
            return;
        }
        try {
            settings.targetFile = item.targetFile;
            Encoder encoder = MediaLog.createEncoder(settings);
            if (activity != null) {
                activity.encoder = encoder;
            }
            encoder.encode(settings);
        } catch (Exception e) {
            ErrorLogger.log(e, "export");
        } finally {
            if (settings.mixdown) {
                settings.sourceFile.delete();
            }
        }
    }
}
