package io.pellalix.wavstudio.formats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaFormat;

import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import unnamed.AudioConverter;
import unnamed.AudioParams;
import unnamed.ConversionSettings;
import unnamed.Encoder;
import unnamed.MediaLog;
import unnamed.Resampler;

/**
 * Import (any file -> raw float PCM) and export (raw PCM -> file) through the app's factories,
 * the libsndfile JNI wrapper behind them, and the rules they rest on. Default config only: the
 * JNI libraries load into one class loader.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportExportTest {
    // libsndfile format codes (major type | subtype), as the converter builds them
    private static final int WAV_PCM16 = 0x010002, FLAC_PCM16 = 0x170002, MP3 = 0x230082;
    private static final int RATE = 8000, FRAMES = 800;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Two channels: left i*40, right -i*40 (16-bit). */
    private static short sample(int frame, int channel) {
        return (short) (channel == 0 ? frame * 40 : -frame * 40);
    }

    private File writeWav(String name) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(44 + FRAMES * 4).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + FRAMES * 4).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(RATE).putInt(RATE * 4)
                .putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(FRAMES * 4);
        for (int i = 0; i < FRAMES; i++) {
            b.putShort(sample(i, 0)).putShort(sample(i, 1));
        }
        File f = tmp.newFile(name);
        Files.write(f.toPath(), b.array());
        return f;
    }

    private static float[] readFloats(File f) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        float[] out = new float[b.remaining() / 4];
        b.asFloatBuffer().get(out);
        return out;
    }

    /** Imports a file the way the editor and the converter do: factory, prepare, convert. */
    private AudioObject load(File in, int targetRate) throws IOException {
        AudioConverter converter = MediaLog.createDecoder(in);
        assertNotNull(converter);
        AudioParams params = new AudioParams();
        assertTrue(converter.prepare(in, params));
        File pcm = tmp.newFile();
        assertTrue(converter.convert(context, in, pcm, params, targetRate));
        return converter.getAudioObject();
    }

    private File export(File pcm, String name, int format, int rate, int channels) throws IOException {
        ConversionSettings s = new ConversionSettings();
        s.sourceFile = pcm;
        s.targetFile = new File(tmp.getRoot(), name);
        s.sourceSampleRate = RATE;
        s.sourceChannels = 2;
        s.sourceFormat = 32;
        s.targetSampleRate = rate;
        s.targetChannels = channels;
        s.targetFormat = format;
        Encoder encoder = MediaLog.createEncoder(s);
        encoder.encode(s);
        assertTrue(name, s.targetFile.length() > 0);
        return s.targetFile;
    }

    @Test
    public void importWavGivesInterleavedFloats() throws IOException {
        AudioObject audio = load(writeWav("in.wav"), -1);
        assertEquals(RATE, audio.getSampleCount());
        assertEquals(2, audio.getChannels());
        assertEquals(FRAMES, audio.frameCount);
        float[] pcm = readFloats(audio.inputFile);
        for (int i = 0; i < FRAMES; i++) {
            assertEquals(sample(i, 0) / 32768f, pcm[2 * i], 0f);
            assertEquals(sample(i, 1) / 32768f, pcm[2 * i + 1], 0f);
        }
    }

    @Test
    public void exportToWavFlacMp3ReadsBack() throws IOException {
        File pcm = load(writeWav("in.wav"), -1).inputFile;
        float[] source = readFloats(pcm);
        for (String name : new String[]{"out.wav", "out.flac"}) {
            AudioObject back = load(export(pcm, name, name.endsWith("wav") ? WAV_PCM16 : FLAC_PCM16, RATE, 2), -1);
            assertEquals(name, RATE, back.getSampleCount());
            assertEquals(name, 2, back.getChannels());
            assertEquals(name, FRAMES, back.frameCount);
            float[] got = readFloats(back.inputFile);
            for (int i = 0; i < source.length; i++) {
                assertEquals(name, source[i], got[i], 1e-4f);
            }
        }
        AudioObject mp3 = load(export(pcm, "out.mp3", MP3, RATE, 2), -1);
        assertEquals(RATE, mp3.getSampleCount());
        assertEquals(2, mp3.getChannels());
        assertTrue(mp3.frameCount >= FRAMES && mp3.frameCount < FRAMES + 4608);
    }

    @Test
    public void exportMixesDownAndResamples() throws IOException {
        File pcm = load(writeWav("in.wav"), -1).inputFile;
        // Left and right cancel out, so the mono mix is silent; the rate doubles the frames.
        AudioObject back = load(export(pcm, "mono.wav", WAV_PCM16, 2 * RATE, 1), -1);
        assertEquals(2 * RATE, back.getSampleCount());
        assertEquals(1, back.getChannels());
        assertEquals(2 * FRAMES, back.frameCount, 4);
        for (float f : readFloats(back.inputFile)) {
            assertEquals(0f, f, 1e-4f);
        }
        // An import with a target rate resamples as well.
        AudioObject up = load(writeWav("again.wav"), 3 * RATE);
        assertEquals(3 * RATE, up.getSampleCount());
        assertEquals(3 * FRAMES, up.frameCount, 4);
    }

    @Test
    public void fileThatIsNotAudioIsRefused() throws IOException {
        File text = tmp.newFile("notes.wav");
        Files.write(text.toPath(), "these are notes, not sound".getBytes());
        AudioConverter converter = MediaLog.createDecoder(text);
        assertFalse(converter.prepare(text, new AudioParams()));
        assertFalse(converter.convert(context, text, tmp.newFile(), new AudioParams(), -1));
        assertNull(converter.getAudioObject());
        assertNull(MediaLog.createDecoder(tmp.newFile("notes.txt")));
    }

    @Test
    public void killStopsRunningLoad() throws Exception {
        // Headerless input (its layout comes from AudioParams): 64 MB of silence, sparse on disk.
        File raw = tmp.newFile("long.raw");
        try (RandomAccessFile f = new RandomAccessFile(raw, "rw")) {
            f.setLength(64L << 20);
        }
        AudioParams params = new AudioParams();
        params.sampleRate = 48000;
        params.channels = 2;
        params.format = 0x040002; // RAW | PCM_16
        AudioConverter converter = MediaLog.createDecoder(raw);
        assertTrue(converter.prepare(raw, params));
        File pcm = tmp.newFile();
        boolean[] result = {true};
        Thread worker = new Thread(() -> result[0] = converter.convert(context, raw, pcm, params, -1));
        worker.start();
        long end = System.currentTimeMillis() + 10000;
        // Progress is process-wide: a finished earlier load leaves 100 until this one starts.
        while ((converter.getProgress() == 0 || converter.getProgress() == 100) && worker.isAlive()
                && System.currentTimeMillis() < end) {
            Thread.sleep(1);
        }
        converter.cancel();
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertFalse(result[0]);
        assertNull(converter.getAudioObject());
        assertTrue(pcm.length() < (128L << 20));
        // The next load starts afresh.
        assertEquals(FRAMES, load(writeWav("after.wav"), -1).frameCount);
    }

    /** The recorder's mp3 stream: open, feed interleaved floats, close. */
    @Test
    public void mp3StreamWritesDecodableFile() throws IOException {
        File mp3 = new File(tmp.getRoot(), "take.mp3");
        LameMp3 lame = new LameMp3();
        assertTrue(lame.nativeOpenStream(mp3.getAbsolutePath(), 44100, 2));
        float[] block = new float[2 * 4410];
        for (int i = 0; i < 4410; i++) {
            block[2 * i] = block[2 * i + 1] = (float) Math.sin(i * 2 * Math.PI * 440 / 44100) / 2;
        }
        for (int n = 0; n < 10; n++) {
            assertTrue(lame.nativeFeedStream(block, block.length));
        }
        assertTrue(lame.nativeCloseStream());
        AudioObject back = load(mp3, -1);
        assertEquals(44100, back.getSampleCount());
        assertEquals(2, back.getChannels());
        assertTrue(back.frameCount >= 44100 && back.frameCount < 44100 + 4608);
    }

    /**
     * m4a goes through MediaCodec both ways. Robolectric's codec here passes 16-bit PCM through,
     * so the decoder's float output and the muxed encoder output can be checked sample by sample.
     */
    @Test
    public void m4aRunsThroughMediaCodec() throws IOException {
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in));
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, passThrough);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, passThrough);
        File m4a = tmp.newFile("in.m4a");
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, RATE, 2);
        ByteBuffer pcm16 = ByteBuffer.allocate(FRAMES * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < FRAMES; i++) {
            pcm16.putShort(sample(i, 0)).putShort(sample(i, 1));
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(m4a.getAbsolutePath()), format, pcm16.array());
        AudioObject audio = load(m4a, -1);
        assertEquals(RATE, audio.getSampleCount());
        assertEquals(2, audio.getChannels());
        float[] got = readFloats(audio.inputFile);
        assertEquals(2 * FRAMES, got.length);
        for (int i = 0; i < FRAMES; i++) {
            assertEquals(sample(i, 1) / 32768f, got[2 * i + 1], 0f);
        }

        ConversionSettings s = new ConversionSettings();
        s.sourceFile = audio.inputFile;
        s.targetFile = new File(tmp.getRoot(), "out.m4a");
        s.sourceSampleRate = RATE;
        s.sourceChannels = 2;
        s.sourceFormat = 32;
        s.targetSampleRate = RATE;
        s.targetChannels = 1;
        s.targetBitrate = 64;
        s.length = FRAMES;
        MediaLog.createEncoder(s).encode(s);
        // mono 16-bit samples, muxed as they came out of the codec
        assertEquals(FRAMES * 2, s.targetFile.length());

        // a codec that fails midway leaves no file that could pass for the whole encode
        int[] buffers = {0};
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> {
            if (++buffers[0] > 1) {
                throw new IllegalStateException("codec failed");
            }
            out.put(in);
        }));
        s.targetFile = new File(tmp.getRoot(), "failed.m4a");
        MediaLog.createEncoder(s).encode(s);
        assertFalse(s.targetFile.exists());
    }

    /** The Java resampler of the MediaCodec paths: blocks join without a seam, length follows the ratio. */
    @Test
    public void resamplerStreamsBlocksWithoutSeams() {
        Resampler up = new Resampler(RATE, 2, 2.0);
        float[] all = new float[0];
        for (int block = 0; block < 4; block++) {
            float[] in = new float[200];
            for (int f = 0; f < 100; f++) {
                in[2 * f] = block * 100 + f;
                in[2 * f + 1] = -(block * 100 + f);
            }
            float[] out = up.process(in);
            float[] joined = java.util.Arrays.copyOf(all, all.length + out.length);
            System.arraycopy(out, 0, joined, all.length, out.length);
            all = joined;
        }
        // a ramp stays a ramp at half the step, across block borders too
        assertEquals(2 * 2 * 399, all.length, 4);
        for (int i = 0; i < all.length / 2; i++) {
            assertEquals(i / 2f, all[2 * i], 1e-3f);
            assertEquals(-i / 2f, all[2 * i + 1], 1e-3f);
        }
    }
}
