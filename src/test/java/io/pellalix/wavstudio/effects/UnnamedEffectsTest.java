package io.pellalix.wavstudio.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityHolder;
import unnamed.ChorusEffect;
import unnamed.ControlList;
import unnamed.CutoffSliderListener;
import unnamed.MixListener;
import unnamed.MultibandCompressor;
import unnamed.PhaserEffect;
import unnamed.PitchCorrectionEffect;
import unnamed.PitchDetector;
import unnamed.ReverbEffect;
import unnamed.ThresholdSliderListener;
import unnamed.ValueChangeDispatcher;

/**
 * The drawer's unnamed effects (ChorusEffect, MultibandCompressor, PhaserEffect,
 * PitchCorrectionEffect, ReverbEffect), their parameters set through the listeners their
 * sliders get.
 */
@RunWith(RobolectricTestRunner.class)
public class UnnamedEffectsTest extends EffectTestBase {

    static float[] impulse(int frames) {
        float[] s = new float[frames];
        s[0] = 1f;
        return s;
    }

    @Test
    public void chorusAddsADelayedCopy() throws Exception {
        ChorusEffect chorus = new ChorusEffect(null);
        File f = write(impulse(RATE / 4));
        chorus.setAudioObject(audio(f, 1));
        chorus.canHandle(true, true);
        new ValueChangeDispatcher(2, chorus).setParams(1, 0);
        new ControlList(4, chorus).setParams(0, 0);
        // 10 ms at 8000 Hz: the copy comes 80 samples late.
        new ValueChangeDispatcher(3, chorus).setParams(10, 0);
        float[] out = stream(chorus, f);
        assertEquals(0.5f, out[0], 1e-4f);
        assertTrue(peak(java.util.Arrays.copyOfRange(out, 1, 78), 0, 1) < 1e-4f);
        assertTrue(peak(java.util.Arrays.copyOfRange(out, 79, 82), 0, 1) > 0.3f);
    }

    @Test
    public void reverbLeavesADecayingTail() throws Exception {
        ReverbEffect reverb = new ReverbEffect(null);
        File f = write(impulse(RATE));
        reverb.setAudioObject(audio(f, 1));
        reverb.canHandle(true, true);
        new ActivityHolder(20, reverb).setParams(50, 0.5);
        float[] out = stream(reverb, f);
        assertEquals(0.5f, out[0], 1e-4f);
        double early = rms(out, RATE / 10, RATE / 4);
        double late = rms(out, RATE * 3 / 4, RATE);
        assertTrue(early > 1e-4);
        assertTrue(late > 0 && late < early / 10);
    }

    @Test
    public void multibandCompressorLowersALoudBandOnly() throws Exception {
        float[] loud = sine(1000, RATE, 1, 1f);
        float[] quiet = sine(1000, RATE, 1, 0.05f);
        double loudChange = 20 * Math.log10(rms(multiband(loud), RATE / 2, RATE) / rms(loud, RATE / 2, RATE));
        double quietChange = 20 * Math.log10(rms(multiband(quiet), RATE / 2, RATE) / rms(quiet, RATE / 2, RATE));
        assertTrue(loudChange < -4);
        assertEquals(0.0, quietChange, 1.0);
    }

    static float[] multiband(float[] in) throws Exception {
        MultibandCompressor mb = new MultibandCompressor(null);
        File f = write(in);
        mb.setAudioObject(audio(f, 1));
        mb.canHandle(true, true);
        // Crossovers at 200 and 3000 Hz; mid band -12 dB, 4:1, instant attack, 50 ms release.
        new ThresholdSliderListener(mb, 1).setParams(200, 0);
        new CutoffSliderListener(mb, 1).setParams(3000, 0);
        new ThresholdSliderListener(mb, 2).setParams(-12, 0);
        new CutoffSliderListener(mb, 2).setParams(4, 0);
        new ThresholdSliderListener(mb, 0).setParams(0, 0);
        new CutoffSliderListener(mb, 0).setParams(50, 0);
        return stream(mb, f);
    }

    @Test
    public void phaserSweepsItsNotchesThroughATone() throws Exception {
        PhaserEffect phaser = new PhaserEffect(null);
        File f = write(sine(700, RATE * 2, 1, 0.5f));
        phaser.setAudioObject(audio(f, 1));
        phaser.canHandle(true, true);
        // What the sliders store: 1 Hz, full depth, a sweep from 100 Hz to 3 kHz.
        phaser.rate = 1f;
        phaser.mix = 1f;
        phaser.initialX = 100f / RATE;
        phaser.initialY = 3000f / RATE;
        float[] out = stream(phaser, f);
        double low = Double.MAX_VALUE;
        double high = 0;
        for (int i = RATE / 2; i + RATE / 50 <= out.length; i += RATE / 50) {
            double level = rms(out, i, i + RATE / 50);
            low = Math.min(low, level);
            high = Math.max(high, level);
        }
        assertTrue(high > 2 * low);
    }

    @Test
    public void pitchCorrectionMovesADetunedToneToTheNote() throws Exception {
        // 452 Hz is 47 cents above A4 (440 Hz).
        PitchCorrectionEffect pc = new PitchCorrectionEffect();
        pc.transposeOffset = 0;
        pc.pitchScale = 1.0f;
        File f = write(sine(452, RATE * 2, 1, 0.5f));
        pc.setAudioObject(audio(f, 1));
        pc.canHandle(true, true);
        new MixListener(pc).setParams(100, 1);
        float[] out = stream(pc, f);
        PitchDetector detector = new PitchDetector(RATE);
        double after = detector.detect(java.util.Arrays.copyOfRange(out, RATE, RATE + 2048));
        assertEquals(452.0, detector.detect(sine(452, 2048, 1, 0.5f)), 2.0);
        assertEquals(440.0, after, 3.0);
    }
}
