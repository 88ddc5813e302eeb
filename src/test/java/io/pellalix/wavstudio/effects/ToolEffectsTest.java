package io.pellalix.wavstudio.effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AudioEffect;

/** The Tools menu effects, driven like EditorTask 14 (prepare, process per block, finish). */
@RunWith(RobolectricTestRunner.class)
public class ToolEffectsTest extends EffectTestBase {

    @Test
    public void instantToolsChangeTheChosenChannels() throws Exception {
        float[] in = {0.1f, -0.2f, 0.3f, -0.4f, 0.5f, -0.6f};
        assertArrayEquals(new float[] {-0.1f, 0.2f, -0.3f, 0.4f, -0.5f, 0.6f}, run(new Invert(), in.clone(), 2), 1e-6f);
        assertArrayEquals(new float[] {-0.2f, 0.1f, -0.4f, 0.3f, -0.6f, 0.5f}, run(new ChannelSwapper(), in.clone(), 2), 1e-6f);
        assertArrayEquals(new float[] {0.15f, 0.15f, 0.35f, 0.35f, 0.55f, 0.55f}, run(new SideExtraction(), in.clone(), 2), 1e-6f);

        // Only the left channel chosen: silence leaves the right one as it was.
        Silence silence = new Silence();
        java.io.File f = write(in);
        silence.setAudioObject(audio(f, 2));
        silence.canHandle(true, false);
        assertArrayEquals(new float[] {0f, -0.2f, 0f, -0.4f, 0f, -0.6f}, stream(silence, f), 0f);
    }

    @Test
    public void reverseReversesFramesAndKeepsChannels() throws Exception {
        float[] mono = new float[20000];
        for (int i = 0; i < mono.length; i++) {
            mono[i] = i / 20000f;
        }
        float[] out = run(new Reverse(), mono, 1);
        assertEquals(mono.length, out.length);
        for (int i = 0; i < mono.length; i++) {
            assertEquals(mono[mono.length - 1 - i], out[i], 0f);
        }
        float[] stereo = {1, -1, 2, -2, 3, -3};
        assertArrayEquals(new float[] {3, -3, 2, -2, 1, -1}, run(new Reverse(), stereo, 2), 0f);
    }

    @Test
    public void channelToolsChangeTheChannelCountOfTheWholeFile() throws Exception {
        float[] stereo = {0.2f, 0.4f, -1f, 0f, 0.5f, 0.5f};
        assertArrayEquals(new float[] {0.3f, -0.5f, 0.5f}, run(new StereoToMono(), stereo, 2), 1e-6f);
        assertArrayEquals(new float[] {0.1f, 0.1f, -0.3f, -0.3f}, run(new MonoToStereo(), new float[] {0.1f, -0.3f}, 1), 0f);
        assertTrue(new StereoToMono().isWholeFile());
        assertTrue(new MonoToStereo().isWholeFile());
    }

    @Test
    public void normalizeReachesTheTargetPeak() throws Exception {
        Normalize normalize = new Normalize(null);
        normalize.targetLevel = 0.5f;
        float[] out = run(normalize, sine(440, 12000, 2, 0.125f), 2);
        assertEquals(0.5f, peak(out, 0, 1), 1e-4f);
    }

    @Test
    public void quickFadesRampTheSelection() throws Exception {
        float[] ones = new float[10000];
        java.util.Arrays.fill(ones, 1f);
        float[] in = run(new QuickFade(false), ones.clone(), 1);
        float[] out = run(new QuickFade(true), ones.clone(), 1);
        assertEquals(0f, in[0], 1e-6f);
        assertEquals(0.5f, in[5000], 1e-3f);
        assertEquals(1f, in[9999], 1e-3f);
        assertEquals(1f, out[0], 1e-6f);
        assertEquals(0.5f, out[5000], 1e-3f);
        assertEquals(0f, out[9999], 1e-3f);
    }

    @Test
    public void trimCutsTheSilentEdges() throws Exception {
        float[] in = new float[3000];
        for (int i = 1000; i < 2000; i++) {
            in[i] = 0.5f;
        }
        float[] out = run(new Trim(), in, 1);
        assertEquals(1000, out.length, 1);
        assertEquals(0.5f, out[0], 0f);
        assertEquals(0.5f, out[out.length - 1], 0f);
    }

    @Test
    public void dcFilterRemovesAnOffset() throws Exception {
        float[] in = sine(200, RATE, 1, 0.25f);
        for (int i = 0; i < in.length; i++) {
            in[i] += 0.5f;
        }
        float[] out = run(new DCFilter(), in, 1);
        double mean = 0;
        for (int i = RATE / 2; i < RATE; i++) {
            mean += out[i];
        }
        assertEquals(0, mean / (RATE / 2), 0.01);
        assertEquals(0.25, peak(out, RATE / 2, 1), 0.03);
    }

    @Test
    public void eachToolTellsTheEditorHowToRunIt() {
        AudioEffect[] instant = {new Invert(), new Reverse(), new Silence(), new Trim(), new QuickFade(true),
                new DCFilter(), new ChannelSwapper(), new SideExtraction(), new StereoToMono(), new MonoToStereo()};
        for (AudioEffect e : instant) {
            assertTrue(e.getClass().getSimpleName(), e.needsChannelChoice());
            assertFalse(e.getClass().getSimpleName(), e.isInPlace());
        }
        assertFalse(new Normalize(null).needsChannelChoice());
        assertTrue(new Insert(null, null).isInPlace());
    }
}
