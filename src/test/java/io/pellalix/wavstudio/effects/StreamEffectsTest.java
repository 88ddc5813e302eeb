package io.pellalix.wavstudio.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BandValueListener;
import unnamed.ChorusControlListener;
import unnamed.ControlListener;
import unnamed.MultibandControlListener;
import unnamed.MultibandValueListener;
import unnamed.PeakingFilter;
import unnamed.PhaserControlListener;
import unnamed.IntCapturingListener;
import unnamed.ReverbChangeListener;
import unnamed.ReverbEventListener;
import unnamed.ReverbIIControlListener;
import unnamed.ReverbIISizeListener;
import unnamed.ShelfFilter;
import unnamed.PhaserFeedbackListener;
import unnamed.ChorusValueListener;
import unnamed.CompressorControlListener;
import unnamed.CompressorValueListener;
import unnamed.DeEsserLevelListener;
import unnamed.DeEsserSliderListener;
import unnamed.DelayListener;
import unnamed.DelaySliderListener;
import unnamed.DistortionListener;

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
    public void compressorTurnsDownWhatRisesOverTheThreshold() throws Exception {
        Compressor loud = compressor();
        float[] out = run(loud, sine(200, RATE, 1, 1f), 1);
        // 12 dB over a -12 dB threshold at 4:1 comes out 9 dB lower.
        assertEquals(-9.0, 20 * Math.log10(peak(out, RATE / 2, 1)), 1.0);
        float[] quiet = run(compressor(), sine(200, RATE, 1, 0.1f), 1);
        assertEquals(0.1f, peak(quiet, RATE / 2, 1), 0.002f);
    }

    @Test
    public void multibandCompressorTurnsDownALoudBand() throws Exception {
        CompressorMultiband mb = new CompressorMultiband(null);
        float[] in = sine(1000, RATE, 1, 1f);
        java.io.File f = write(in);
        mb.setAudioObject(audio(f, 1));
        mb.canHandle(true, true);
        new MultibandControlListener(mb, 4).setParams(200, 0);
        new MultibandValueListener(mb, 4).setParams(3000, 0);
        // Mid band: -12 dB threshold, 4:1, instant attack.
        new MultibandValueListener(mb, 7).setParams(-12, 0);
        new MultibandControlListener(mb, 8).setParams(4, 0);
        new MultibandValueListener(mb, 0).setParams(0, 0);
        new MultibandControlListener(mb, 1).setParams(50, 0);
        float[] out = stream(mb, f);
        double change = 20 * Math.log10(rms(out, RATE / 2, RATE) / rms(in, RATE / 2, RATE));
        assertTrue(change < -4);
    }

    private static Compressor compressor() {
        Compressor c = new Compressor(null);
        new CompressorControlListener(c, 0).setParams(-12, 0);
        new CompressorValueListener(c, 0).setParams(4, 0);
        new CompressorControlListener(c, 1).setParams(0, 0);
        new CompressorValueListener(c, 1).setParams(0, 0);
        new CompressorControlListener(c, 2).setParams(50, 0);
        return c;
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

    @Test
    public void delayRepeatsAnImpulseAfterItsTime() throws Exception {
        Delay delay = new Delay(editor());
        float[] in = new float[RATE];
        in[0] = 1f;
        java.io.File f = write(in);
        delay.setAudioObject(audio(f, 1));
        delay.canHandle(true, true);
        new DelaySliderListener(delay, 0).setParams(250, 0);
        new DelaySliderListener(delay, 1).setParams(0, 0);
        new DelayListener(delay, 1).setParams(50, 0);
        new DelayListener(delay, 2).setParams(50, 0);
        float[] out = stream(delay, f);
        int echo = RATE / 4;
        assertEquals(0.5f, out[0], 1e-6f);
        assertEquals(0f, out[echo - 1], 1e-6f);
        assertEquals(0.5f, out[echo], 1e-6f);
        assertEquals(0.25f, out[2 * echo], 1e-6f);
    }

    @Test
    public void chorusAddsTheDelayedSignal() throws Exception {
        Chorus chorus = new Chorus(null);
        float[] in = new float[RATE / 4];
        in[0] = 1f;
        java.io.File f = write(in);
        chorus.setAudioObject(audio(f, 1));
        chorus.canHandle(true, true);
        new ChorusControlListener(chorus, 0).setParams(0, 0);
        new ChorusControlListener(chorus, 1).setParams(10, 0);
        new ChorusValueListener(chorus, 0).setParams(0, 0);
        new ChorusValueListener(chorus, 1).setParams(100, 0);
        float[] out = stream(chorus, f);
        assertEquals(0.5f, out[0], 1e-6f);
        assertEquals(0f, out[79], 1e-6f);
        assertEquals(0.5f, out[80], 1e-6f);
    }

    @Test
    public void deEsserTurnsDownSibilanceOnly() throws Exception {
        assertTrue(deEssed(9000) < 0.25);
        assertTrue(deEssed(200) > 0.9);
    }

    /** Output to input level of a loud tone through the de-esser at 44.1 kHz. */
    private static double deEssed(double freq) throws Exception {
        DeEsser deEsser = new DeEsser(null);
        int rate = 44100;
        float[] in = new float[rate / 2];
        for (int i = 0; i < in.length; i++) {
            in[i] = (float) (0.5 * Math.sin(2 * Math.PI * freq * i / rate));
        }
        java.io.File f = write(in);
        deEsser.setAudioObject(new io.pellalix.wavstudio.objects.AudioObject(f, f, rate, 1, 0));
        deEsser.canHandle(true, true);
        new DeEsserSliderListener(deEsser, 0).setParams(5000, 0);
        new DeEsserLevelListener(deEsser, 0).setParams(-30, 0);
        new DeEsserSliderListener(deEsser, 1).setParams(60, 0);
        new DeEsserLevelListener(deEsser, 1).setParams(100, 0);
        float[] out = stream(deEsser, f);
        return rms(out, rate / 4, rate / 2) / rms(in, rate / 4, rate / 2);
    }

    @Test
    public void pitchShiftMovesAToneByItsRatio() throws Exception {
        PitchShifter shifter = new PitchShifter(null);
        shifter.pitchRatio = 1.5f;
        int rate = 44100;
        float[] in = new float[rate];
        for (int i = 0; i < in.length; i++) {
            in[i] = (float) (0.5 * Math.sin(2 * Math.PI * 440 * i / rate));
        }
        java.io.File f = write(in);
        shifter.setAudioObject(new io.pellalix.wavstudio.objects.AudioObject(f, f, rate, 1, 0));
        shifter.canHandle(true, true);
        float[] out = stream(shifter, f);
        assertEquals(660, frequency(out, rate / 2, rate * 3 / 4, rate), 15);
    }

    @Test
    public void pitchResampleChangesLengthAndPitchTogether() throws Exception {
        PitchResample resample = new PitchResample(null);
        resample.pitchRatio = 0.5f;
        float[] out = run(resample, sine(200, RATE, 1, 0.5f), 1);
        assertEquals(RATE / 2, out.length, 4);
        assertEquals(400, frequency(out, 0, out.length, RATE), 4);
    }

    @Test
    public void timeStretchChangesTheLengthNotThePitch() throws Exception {
        TimeStretch stretch = new TimeStretch(null);
        float[] in = sine(440, 2 * RATE, 1, 0.5f);
        java.io.File f = write(in);
        stretch.setAudioObject(audio(f, 1));
        stretch.stretchRatio = 100f / 50f;
        float[] out = stream(stretch, f);
        assertEquals(2.0, out.length / (double) in.length, 0.1);
        assertEquals(440, frequency(out, RATE, 2 * RATE, RATE), 10);
    }

    @Test
    public void dopplerRaisesThePitchComingAndLowersItGoing() throws Exception {
        DopplerEffect doppler = new DopplerEffect(null);
        float[] in = sine(400, 8 * RATE, 1, 0.5f);
        java.io.File f = write(in);
        doppler.setAudioObject(audio(f, 1));
        // 34.3 m/s is a tenth of the speed of sound; the source passes after 4 s.
        new ControlListener(17, doppler).setParams(34.3, 0);
        new ControlListener(15, doppler).setParams(137.2, 0);
        float[] out = stream(doppler, f);
        assertEquals(400 * 1.1, frequency(out, RATE, 2 * RATE, RATE), 8);
        assertEquals(400 * 0.9, frequency(out, 6 * RATE, 7 * RATE, RATE), 8);
    }

    @Test
    public void phaserNotchesItsSweepFrequency() throws Exception {
        // With the sweep held still, the six all-pass stages cancel the dry signal where they
        // turn the phase by an odd multiple of pi and double it where they turn it by 2 pi.
        double low = 2;
        double high = 0;
        for (double freq = 100; freq < RATE / 2; freq *= 1.25) {
            double gain = phased(freq);
            low = Math.min(low, gain);
            high = Math.max(high, gain);
        }
        assertTrue(low < 0.3);
        assertTrue(high > 1.8);
    }

    private static double phased(double freq) throws Exception {
        Phaser phaser = new Phaser(null);
        float[] in = sine(freq, RATE, 1, 0.5f);
        java.io.File f = write(in);
        phaser.setAudioObject(audio(f, 1));
        phaser.canHandle(true, true);
        new PhaserControlListener(phaser, 0).setParams(0, 0);
        new PhaserControlListener(phaser, 1).setParams(100, 0);
        new PhaserFeedbackListener(phaser, 0).setParams(0, 0);
        new PhaserFeedbackListener(phaser, 1).setParams(RATE / 8.0, 0);
        new PhaserControlListener(phaser, 2).setParams(RATE / 8.0, 0);
        float[] out = stream(phaser, f);
        return rms(out, RATE / 2, RATE) / rms(in, RATE / 2, RATE);
    }

    @Test
    public void roomReverbAddsATailThatGrowsWithTheRoom() throws Exception {
        double small = reverbTail(10);
        double large = reverbTail(100);
        assertTrue(small > 0);
        assertTrue(large > small * 2);
    }

    /** Level of the tail between 1 and 2 s after an impulse, at room size percent. */
    private static double reverbTail(double room) throws Exception {
        Reverb reverb = new Reverb(null);
        float[] in = new float[2 * RATE];
        in[0] = 1f;
        java.io.File f = write(in);
        reverb.setAudioObject(audio(f, 1));
        reverb.canHandle(true, true);
        new ReverbEventListener(reverb, 0).setParams(room, 0);
        new ReverbEventListener(reverb, 1).setParams(20, 0);
        new ReverbChangeListener(reverb, 2).setParams(50, 0);
        new IntCapturingListener(RATE, 5, reverb).setParams(RATE / 4.0, 0);
        float[] out = stream(reverb, f);
        return rms(out, RATE, 2 * RATE);
    }

    @Test
    public void reverbLeavesADecayingTailAfterAnImpulse() throws Exception {
        ReverbII reverb = new ReverbII(null);
        float[] in = new float[2 * RATE];
        in[0] = 1f;
        java.io.File f = write(in);
        reverb.setAudioObject(audio(f, 1));
        reverb.canHandle(true, true);
        new ReverbIIControlListener(reverb, 0).setParams(70, 0);
        new ReverbIIControlListener(reverb, 2).setParams(50, 0);
        new ReverbIISizeListener(reverb, 0).setParams(100, 0);
        float[] out = stream(reverb, f);
        assertEquals(0.5f, out[0], 1e-6f);
        double early = rms(out, RATE / 20, RATE / 4);
        double late = rms(out, RATE, 2 * RATE);
        assertTrue(early > 0.001);
        assertTrue(late < early / 4);
    }

    @Test
    public void graphicEqLiftsOnlyItsBand() throws Exception {
        assertEquals(12.0, equalized(1000), 1.0);
        assertEquals(0.0, equalized(125), 1.0);
    }

    /** Level change in dB of a tone through the graphic EQ with the 1 kHz band at +12 dB. */
    private static double equalized(double freq) throws Exception {
        GraphicEQ eq = new GraphicEQ(null);
        float[] in = sine(freq, RATE, 1, 0.1f);
        java.io.File f = write(in);
        eq.setAudioObject(audio(f, 1));
        eq.canHandle(true, true);
        // What the band sliders' listeners build.
        eq.lowShelfFilterA = new ShelfFilter(0, RATE, 1);
        eq.band125FilterA = new PeakingFilter(125f, 0.6f, 0, RATE);
        eq.band250FilterA = new PeakingFilter(250f, 0.55f, 0, RATE);
        eq.band500FilterA = new PeakingFilter(500f, 0.5f, 0, RATE);
        eq.band1kFilterA = new PeakingFilter(1000f, 0.45f, 12, RATE);
        eq.band3kFilterA = new PeakingFilter(3000f, 0.4f, 0, RATE);
        eq.band7kFilterA = new PeakingFilter(7000f, 0.35f, 0, RATE);
        eq.highShelfFilterA = new ShelfFilter(0, RATE, 0);
        float[] out = stream(eq, f);
        return 20 * Math.log10(rms(out, RATE / 2, RATE) / rms(in, RATE / 2, RATE));
    }

    @Test
    public void tapeStopSlowsTheToneDown() throws Exception {
        Tapestop stop = new Tapestop(null);
        stop.falloff = 0.25f;
        float[] in = sine(400, 2 * RATE, 1, 0.5f);
        float[] out = run(stop, in, 1);
        assertTrue(out.length < in.length);
        assertEquals(400, frequency(out, 0, RATE / 4, RATE), 20);
        assertTrue(frequency(out, out.length - RATE / 2, out.length - RATE / 4, RATE) < 300);
    }

    @Test
    public void parametricEqLiftsItsBand() throws Exception {
        assertEquals(12.0, parametric(1500), 1.0);
        assertEquals(0.0, parametric(150), 1.0);
    }

    /** Level change in dB of a tone with band 3 (1.5 kHz) set to +12 dB. */
    private static double parametric(double freq) throws Exception {
        ParametricEQ eq = new ParametricEQ(null);
        float[] in = sine(freq, RATE, 1, 0.1f);
        java.io.File f = write(in);
        eq.setAudioObject(audio(f, 1));
        eq.canHandle(true, true);
        new BandValueListener(eq, 0).setParams(1500, 0);
        new BandValueListener(eq, 1).setParams(12, 0);
        float[] out = stream(eq, f);
        return 20 * Math.log10(rms(out, RATE / 2, RATE) / rms(in, RATE / 2, RATE));
    }

    /** Frequency of a tone from its rising zero crossings between from and to. */
    static double frequency(float[] s, int from, int to, int rate) {
        int first = -1;
        int last = -1;
        int count = 0;
        for (int i = from + 1; i < to; i++) {
            if (s[i - 1] < 0 && s[i] >= 0) {
                if (first < 0) {
                    first = i;
                } else {
                    count++;
                }
                last = i;
            }
        }
        return count * (double) rate / (last - first);
    }

    @Test
    public void distortionFoldsPeaksBackUnderItsLevel() throws Exception {
        Distortion distortion = new Distortion(null);
        new DistortionListener(distortion, 0).setParams(2, 0);
        new DistortionListener(distortion, 1).setParams(50, 0);
        float[] out = run(distortion, sine(100, 2000, 1, 0.9f), 1);
        assertTrue(peak(out, 0, 1) < 0.52f);
        assertTrue(peak(out, 0, 1) > 0.45f);
    }

    @Test
    public void silenceRemoverDropsALongSilentGap() throws Exception {
        SilenceRemover remover = new SilenceRemover(null);
        remover.amplitudeThreshold = 0.001f;
        remover.minSilence = 500;
        float[] in = new float[4000];
        java.util.Arrays.fill(in, 0, 1000, 0.5f);
        java.util.Arrays.fill(in, 3000, 4000, -0.5f);
        float[] out = run(remover, in, 1);
        assertEquals(2000, out.length);
        assertEquals(0.5f, out[999], 0f);
        assertEquals(-0.5f, out[1000], 0f);
    }

    @Test
    public void stereoMixerPansAndNarrows() throws Exception {
        StereoMixer mixer = new StereoMixer(null);
        mixer.leftGain = 0.75f;
        mixer.rightGain = 1f;
        float[] out = run(mixer, new float[] {0.8f, 0.4f}, 2);
        assertEquals(0.6f, out[0], 1e-6f);
        assertEquals(0.4f, out[1], 1e-6f);
        mixer.panner.value = 0f;
        assertEquals(0.4f * 0.75f, run(mixer, new float[] {0.8f, 0.4f}, 2)[0], 1e-6f);
    }

    /** An editor activity to build effects with, attached but not created. */
    static io.pellalix.wavstudio.activities.EditorActivity editor() {
        return org.robolectric.Robolectric.buildActivity(io.pellalix.wavstudio.activities.EditorActivity.class).get();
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
