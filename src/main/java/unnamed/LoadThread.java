package unnamed;

import io.pellalix.wavstudio.track.TrackWrapper;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.channels.FileChannel;

/**
 * One slice of WaveformView.computeWaveform: reads its bytes of the track's float file and keeps,
 * for each of its output points, the largest ([0]) and smallest ([1]) sample of the first channel
 * (first) and of the second (second, stereo only). Ends by telling the tracker
 * (TaskDispatcher2 kind 3), which runs the follow-up once every slice is done.
 */
public final class LoadThread implements Runnable {
    public final long byteCount;
    public final TrackWrapper track;
    public final int points;
    public final long seekPos;
    public final int startPoint;
    public final float[][] first;
    public final float[][] second;
    public final Runnable tracker;

    public LoadThread(long byteCount, TrackWrapper track, int points, long seekPos, int startPoint,
                      float[][] first, float[][] second, Runnable tracker) {
        this.byteCount = byteCount;
        this.track = track;
        this.points = points;
        this.seekPos = seekPos;
        this.startPoint = startPoint;
        this.first = first;
        this.second = second;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        try {
            int channels = track.audio.getChannels();
            long frames = byteCount / track.audio.bufferSize;
            if (points > 0 && frames > 0) {
                FileInputStream stream = new FileInputStream(track.audio.inputFile);
                FileChannel channel = stream.getChannel();
                try {
                double framesPerPoint = (double) frames / points;
                int chunkFrames = (int) Math.max(1L, Math.min(frames, 65536L));
                ByteBuffer bytes = ByteBuffer.allocate(chunkFrames * track.audio.bufferSize).order(ByteOrder.LITTLE_ENDIAN);
                long frame = 0;
                long position = seekPos;
                while (frame < frames) {
                    bytes.clear();
                    int want = (int) Math.min(chunkFrames, frames - frame) * track.audio.bufferSize;
                    bytes.limit(want);
                    int read = channel.read(bytes, position);
                    if (read <= 0) {
                        break;
                    }
                    position += read;
                    bytes.flip();
                    FloatBuffer floats = bytes.asFloatBuffer();
                    int got = floats.remaining() / channels;
                    for (int i = 0; i < got; ++i, ++frame) {
                        int point = startPoint + Math.min(points - 1, (int) (frame / framesPerPoint));
                        if (point >= first[0].length) {
                            continue;
                        }
                        keep(first, point, floats.get(i * channels));
                        if (second != null && channels > 1) {
                            keep(second, point, floats.get(i * channels + 1));
                        }
                    }
                }
                } finally {
                channel.close();
                stream.close();
                }
            }
        } catch (Exception e) {
            ErrorLogger.report(e, "waveform-slice");
        }
        // The slices end on their own threads: one at a time, so that no count of loadedCount is lost.
        synchronized (WaveformView.class) {
            WaveformView.loadProgress = Math.min(100.0f, WaveformView.loadProgress + 100.0f / WaveformView.threadCount);
            tracker.run();
        }
    }

    /** The arrays start at 0, so each point's range always includes silence. */
    private static void keep(float[][] target, int point, float sample) {
        target[0][point] = Math.max(target[0][point], sample);
        target[1][point] = Math.min(target[1][point], sample);
    }
}
