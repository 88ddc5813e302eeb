package io.pellalix.wavstudio.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.RecordActivity;
import io.pellalix.wavstudio.service.RecordingService;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;

/** Feeds the recorder through Robolectric's AudioRecord hook and reads back what it wrote. */
final class RecorderTestSupport {
    private RecorderTestSupport() {
    }

    /** Real time: Robolectric's SystemClock.sleep only moves its own clock. */
    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A 16-bit stereo source: the left channel is a 440 Hz sine of the given level, the right one
     * half of it. Reads are paced in real time.
     */
    static final class SineSource implements ShadowAudioRecord.AudioRecordSource {
        final int rate;
        volatile float level;
        long frame;

        SineSource(int rate, float level) {
            this.rate = rate;
            this.level = level;
        }

        @Override
        public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
            ByteBuffer b = ByteBuffer.wrap(buffer, offset, size).order(ByteOrder.LITTLE_ENDIAN);
            int frames = size / 4;
            for (int i = 0; i < frames; i++) {
                double s = Math.sin(2 * Math.PI * 440 * frame++ / rate) * level;
                b.putShort((short) Math.round(s * 32767));
                b.putShort((short) Math.round(s * 0.5 * 32767));
            }
            pause(Math.max(1, frames * 1000L / rate));
            return frames * 4;
        }
    }

    /** Runs the service that RecordingService.start asked for, as the system would. */
    static void startRequestedService(Application app) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertTrue("the recording service was started", intent != null);
        assertEquals(RecordingService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(RecordingService.class, intent).create();
    }

    /** Waits until the recording thread has taken at least the given seconds of input. */
    static void recordFor(RecordActivity activity, double seconds, int rate) {
        long bytes = (long) (seconds * rate * 4);
        long end = System.currentTimeMillis() + 20000;
        while (activity.recorder.bytesWritten < bytes) {
            assertTrue("recording runs", System.currentTimeMillis() < end);
            pause(20);
        }
    }

    /** Stops the take and waits until the recording thread reported it finished. */
    static void stopAndWait(RecordActivity activity) {
        activity.findViewById(R.id.record_stop).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (activity.findViewById(R.id.record_stop).getVisibility() == View.VISIBLE) {
            assertTrue("recording finished in time", System.currentTimeMillis() < end);
            pause(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static File onlyFile(File dir) {
        File[] files = dir.listFiles();
        assertTrue("one take in " + dir, files != null && files.length == 1);
        return files[0];
    }

    /** Checks the 44-byte header against the data after it and returns the 16-bit samples. */
    static short[] readWav(File file, int rate, int channels) throws IOException {
        byte[] all = Files.readAllBytes(file.toPath());
        ByteBuffer b = ByteBuffer.wrap(all).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(all, 0, 4, "US-ASCII"));
        assertEquals(all.length - 8, b.getInt(4));
        assertEquals("WAVEfmt ", new String(all, 8, 8, "US-ASCII"));
        assertEquals(16, b.getInt(16));
        assertEquals(1, b.getShort(20));
        assertEquals(channels, b.getShort(22));
        assertEquals(rate, b.getInt(24));
        assertEquals(rate * channels * 2, b.getInt(28));
        assertEquals(channels * 2, b.getShort(32));
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(all, 36, 4, "US-ASCII"));
        assertEquals(all.length - 44, b.getInt(40));
        assertEquals(0, (all.length - 44) % (channels * 2));
        short[] samples = new short[(all.length - 44) / 2];
        b.position(44);
        b.asShortBuffer().get(samples);
        return samples;
    }

    /**
     * Checks that each channel of the samples is a sine of the given frequency and peak (as a
     * fraction of full scale), whatever its phase: s[n+1] = 2cos(w)s[n] - s[n-1] holds for a sine.
     */
    static void assertSine(short[] samples, int channels, int channel, int rate, double hz, double peak) {
        int frames = samples.length / channels;
        assertTrue("enough frames: " + frames, frames > rate / 10);
        double c = 2 * Math.cos(2 * Math.PI * hz / rate);
        double max = 0;
        for (int f = 0; f < frames; f++) {
            double s = samples[f * channels + channel] / 32767.0;
            max = Math.max(max, Math.abs(s));
        }
        assertEquals("peak", peak, max, peak * 0.03 + 0.002);
        int bad = 0;
        for (int f = 1; f + 1 < frames; f++) {
            double prev = samples[(f - 1) * channels + channel] / 32767.0;
            double cur = samples[f * channels + channel] / 32767.0;
            double next = samples[(f + 1) * channels + channel] / 32767.0;
            if (Math.abs(next - (c * cur - prev)) > 0.002)
                bad++;
        }
        // Buffer joins where a pause or a dropped read cut the sine are the only breaks.
        assertTrue("sine breaks: " + bad, bad <= frames / 1000 + 4);
    }
}
