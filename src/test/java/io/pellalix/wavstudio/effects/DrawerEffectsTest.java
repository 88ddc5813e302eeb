package io.pellalix.wavstudio.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DistortionEffect;
import unnamed.DynamicsProcessor;
import unnamed.EndFreqChangeListener;
import unnamed.GranularStretchEffect;
import unnamed.TimeChangeListener;
import unnamed.ToneEffect;

/** The drawer's own effect classes, with parameters set as their control listeners set them. */
@RunWith(RobolectricTestRunner.class)
public class DrawerEffectsTest extends EffectTestBase {

    @Test
    public void bitcrusherHoldsSamplesAndNoiseGateMutesQuietParts() throws Exception {
        DynamicsProcessor crusher = new DynamicsProcessor(null, 0);
        crusher.rate = 0.5f;
        float[] ramp = new float[100];
        for (int i = 0; i < ramp.length; i++) {
            ramp[i] = i;
        }
        float[] held = run(crusher, ramp, 1);
        for (int i = 1; i + 1 < held.length; i += 2) {
            assertEquals(ramp[i], held[i + 1], 0f);
        }

        DynamicsProcessor gate = new DynamicsProcessor(null, 1);
        float[] in = new float[2 * RATE];
        float[] loud = sine(250, RATE, 1, 0.5f);
        for (int i = 0; i < RATE; i++) {
            in[i] = loud[i];
            in[RATE + i] = loud[i] * 0.01f;
        }
        java.io.File f = write(in);
        gate.setAudioObject(audio(f, 1));
        gate.canHandle(true, true);
        gate.threshold = 0.1f;
        gate.attack = gate.computeGain(0f);
        gate.release = gate.computeGain(0f);
        float[] out = stream(gate, f);
        assertTrue(rms(out, RATE / 2, RATE) > 0.2);
        assertTrue(rms(out, RATE + RATE / 2, 2 * RATE) < 0.0005);
    }

    @Test
    public void distortionEffectFoldsPeaksBack() throws Exception {
        DistortionEffect distortion = new DistortionEffect(null);
        java.io.File f = write(sine(100, 2000, 1, 0.9f));
        distortion.setAudioObject(audio(f, 1));
        distortion.canHandle(true, true);
        new TimeChangeListener(5, distortion).setParams(2, 0);
        new EndFreqChangeListener(9, distortion).setParams(50, 0);
        float[] out = stream(distortion, f);
        assertTrue(peak(out, 0, 1) < 0.52f);
        assertTrue(peak(out, 0, 1) > 0.45f);
    }

    @Test
    public void toneGeneratorMakesItsFrequency() throws Exception {
        ToneEffect tone = new ToneEffect(null, null);
        java.io.File f = write(new float[RATE]);
        tone.setAudioObject(audio(f, 1));
        // TypedDelegate2 20 sets the start frequency in Hz.
        tone.effect.ampStart = 440.0;
        new TimeChangeListener(21, tone).setParams(1.0, 0);
        float[] out = stream(tone, f);
        assertEquals(440, StreamEffectsTest.frequency(out, RATE / 4, RATE, RATE), 3);
        assertEquals(1.0f, peak(out, 0, 1), 0.01f);
    }

    @Test
    public void granularStretchChangesTheLength() throws Exception {
        GranularStretchEffect stretch = new GranularStretchEffect(null);
        stretch.tempoScale = 0.5;
        float[] in = sine(300, RATE, 1, 0.5f);
        float[] out = run(stretch, in, 1);
        assertEquals(2.0, out.length / (double) in.length, 0.05);
    }
}
