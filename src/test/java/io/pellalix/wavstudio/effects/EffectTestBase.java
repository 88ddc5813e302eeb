package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import unnamed.AudioEffect;
import unnamed.FloatFileReader;

/**
 * Runs an effect over generated float samples the way EditorTask 14 streams it: prepare with a
 * reader over the range, process per block of getBlockSize floats, then finish.
 */
abstract class EffectTestBase {
    static final int RATE = 8000;

    static File write(float[] samples) throws Exception {
        File f = File.createTempFile("effect", ".raw");
        f.deleteOnExit();
        ByteBuffer b = ByteBuffer.allocate(samples.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        b.asFloatBuffer().put(samples);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        return f;
    }

    static AudioObject audio(File f, int channels) {
        return new AudioObject(f, f, RATE, channels, 0);
    }

    /** Streams samples (interleaved, channels wide) through the effect on both channels. */
    static float[] run(AudioEffect effect, float[] samples, int channels) throws Exception {
        File f = write(samples);
        effect.setAudioObject(audio(f, channels));
        effect.canHandle(true, true);
        return stream(effect, f);
    }

    static float[] stream(AudioEffect effect, File f) throws Exception {
        long bytes = f.length();
        FloatFileReader reader = new FloatFileReader(f, 0, bytes);
        effect.prepare(new FloatFileReader(f, 0, bytes));
        int block = (int) Math.min(effect.getBlockSize(), reader.length());
        float[] out = new float[0];
        while (reader.remaining() > 0) {
            float[] done = effect.process(reader.read(block));
            float[] joined = new float[out.length + done.length];
            System.arraycopy(out, 0, joined, 0, out.length);
            System.arraycopy(done, 0, joined, out.length, done.length);
            out = joined;
        }
        effect.finish();
        return out;
    }

    static float[] sine(double freq, int frames, int channels, float amp) {
        float[] s = new float[frames * channels];
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                s[i * channels + c] = (float) (amp * Math.sin(2 * Math.PI * freq * i / RATE));
            }
        }
        return s;
    }

    static float peak(float[] s, int from, int step) {
        float p = 0;
        for (int i = from; i < s.length; i += step) {
            p = Math.max(p, Math.abs(s[i]));
        }
        return p;
    }
}
