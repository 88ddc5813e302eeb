package io.pellalix.wavstudio.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drawer effects with their parameters set as their controls set them. */
@RunWith(RobolectricTestRunner.class)
public class StreamEffectsTest extends EffectTestBase {

    @Test
    public void gainScalesByItsDecibels() throws Exception {
        Gain gain = new Gain(null);
        gain.gainLevel = (float) Math.pow(10, 6 / 20.0);
        float[] out = run(gain, sine(300, 4000, 2, 0.25f), 2);
        assertEquals(6.0, 20 * Math.log10(peak(out, 0, 1) / 0.25), 0.05);
    }

    @Test
    public void limiterKeepsPeaksUnderItsCeiling() throws Exception {
        BrickwallLimiter limiter = new BrickwallLimiter(null);
        limiter.ceilingDb = -6f;
        float[] out = run(limiter, sine(100, 4000, 1, 1f), 1);
        assertTrue(peak(out, 0, 1) <= 0.505f);
        assertTrue(peak(out, 0, 1) > 0.4f);
    }

    @Test
    public void crusherHoldsSamples() throws Exception {
        Crusher crusher = new Crusher(null);
        crusher.decimationStep = 0.5f;
        float[] in = new float[100];
        for (int i = 0; i < in.length; i++) {
            in[i] = i;
        }
        float[] out = run(crusher, in, 1);
        // Every second sample is taken and held for the next one.
        for (int i = 1; i + 1 < out.length; i += 2) {
            assertEquals(in[i], out[i], 0f);
            assertEquals(in[i], out[i + 1], 0f);
        }
    }

    @Test
    public void noiseGateMutesWhatStaysUnderTheThreshold() throws Exception {
        NoiseGate gate = new NoiseGate(null);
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
        gate.attackCoefficient = gate.timeToCoefficient(0f);
        gate.releaseCoefficient = gate.timeToCoefficient(0f);
        float[] out = stream(gate, f);
        assertTrue(rms(out, RATE / 2, RATE) > 0.2);
        assertTrue(rms(out, RATE + RATE / 2, 2 * RATE) < 0.0005);
    }

    @Test
    public void filterLowPassKeepsLowsAndCutsHighs() throws Exception {
        double low = filtered(100);
        double high = filtered(3500);
        assertTrue(low > 0.6);
        assertTrue(high < 0.1);
    }

    private static double filtered(double freq) throws Exception {
        Filter filter = new Filter(null);
        float[] in = sine(freq, RATE, 1, 1f);
        java.io.File f = write(in);
        filter.setAudioObject(audio(f, 1));
        filter.canHandle(true, true);
        filter.filterMode = 0;
        filter.samplePosition = 500f / (RATE / 2);
        float[] out = stream(filter, f);
        return rms(out, RATE / 2, RATE) / rms(in, RATE / 2, RATE);
    }
}
