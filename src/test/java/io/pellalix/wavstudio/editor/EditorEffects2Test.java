package io.pellalix.wavstudio.editor;

import static io.pellalix.wavstudio.editor.EditorTestSupport.apply;
import static io.pellalix.wavstudio.editor.EditorTestSupport.fx;
import static io.pellalix.wavstudio.editor.EditorTestSupport.set;
import static io.pellalix.wavstudio.editor.Signals.RATE;
import static io.pellalix.wavstudio.editor.Signals.frequency;
import static io.pellalix.wavstudio.editor.Signals.gainDb;
import static io.pellalix.wavstudio.editor.Signals.impulse;
import static io.pellalix.wavstudio.editor.Signals.join;
import static io.pellalix.wavstudio.editor.Signals.rms;
import static io.pellalix.wavstudio.editor.Signals.sine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.pellalix.wavstudio.R;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioUtils;
import unnamed.WaveformView;

/** Issue 10: drawer entries 2131362064-2131362079, opened from the FX drawer and applied. */
@RunWith(RobolectricTestRunner.class)
public class EditorEffects2Test extends EditorEffectsBase {

    @Test
    public void noiseRemovalLearnsTheSelectedNoiseAndTakesItOut() throws Exception {
        Random random = new Random(1);
        float[] noise = new float[2 * RATE];
        for (int i = 0; i < noise.length; i++) {
            noise[i] = (float) (0.05 * random.nextGaussian());
        }
        float[] tone = join(new float[RATE], sine(440, RATE, 0.5f));
        float[] mixed = new float[2 * RATE];
        for (int i = 0; i < mixed.length; i++) {
            mixed[i] = noise[i] + tone[i];
        }
        openOn(mixed);
        WaveformView.viewport.setRange(0, 0.5);
        fx(editor, R.id.editor_fx_noise_removal);
        float[] out = apply(editor);
        assertTrue(gainDb(out, in, RATE / 4, RATE) < -10);
        assertEquals(0, gainDb(out, tone, RATE * 5 / 4, out.length), 1);
    }

    @Test
    public void noiseRemovalWithoutASelectionAndTheStereoMixerOnAMonoTrackAreRefused() throws Exception {
        openOn(sine(300, RATE, 0.5f));
        WaveformView.viewport.clear();
        editor.toolTask = null;
        fx(editor, R.id.editor_fx_noise_removal);
        assertNull(editor.toolTask);
        assertEquals(editor.getString(R.string.editor_needs_selection), ShadowToast.getTextOfLatestToast());
        fx(editor, R.id.editor_fx_stereo_mixer);
        assertNull(editor.toolTask);
        assertEquals(editor.getString(2131952149), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parametricEqLiftsItsBand() throws Exception {
        assertLiftsBand(R.id.editor_fx_parametric_eq, "parametricEQ_gain_b3", 1500, 150);
    }

    @Test
    public void phaserSweepsItsNotchesThroughATone() throws Exception {
        float[] out = applied(sine(700, 2 * RATE, 0.5f), R.id.editor_fx_phaser, "phaser_rate", 1, "phaser_depth", 100);
        double low = Double.MAX_VALUE;
        double high = 0;
        for (int i = RATE / 2; i + RATE / 50 <= out.length; i += RATE / 50) {
            low = Math.min(low, rms(out, i, i + RATE / 50));
            high = Math.max(high, rms(out, i, i + RATE / 50));
        }
        assertTrue(high > 2 * low);
    }

    @Test
    public void phaserKeepsEachChannelToItself() throws Exception {
        // A tone on the left, silence on the right: the right channel stays silent.
        float[] stereo = new float[2 * RATE];
        for (int i = 0; i < RATE; i++) {
            stereo[2 * i] = (float) (0.5 * Math.sin(2 * Math.PI * 700 * i / RATE));
        }
        openOn(stereo, 2);
        set(fx(editor, R.id.editor_fx_phaser), "phaser_depth", 100);
        float[] out = apply(editor);
        assertTrue(rms(out, 0, out.length) > 0.1);
        for (int i = 1; i < out.length; i += 2) {
            assertEquals(0f, out[i], 0f);
        }
    }

    @Test
    public void pitchShiftMovesAToneByItsRatio() throws Exception {
        float[] out = applied(sine(300, RATE, 0.5f), R.id.editor_fx_pitch_shift, "pitch_shifter_amount", 150);
        assertEquals(450, frequency(out, RATE / 2, RATE * 3 / 4), 10);
        // Read as stereo, 1500 Hz at RATE is 3 kHz on both channels: the stereo path keeps it.
        openOn(sine(1500, 2 * RATE, 0.5f), 2);
        set(fx(editor, R.id.editor_fx_pitch_shift), "pitch_shifter_amount", 75);
        assertEquals(2250, frequency(AudioUtils.deinterleave(apply(editor))[0], RATE / 2, RATE * 3 / 4), 20);
    }

    @Test
    public void pitchCorrectionMovesADetunedToneToTheNote() throws Exception {
        // 452 Hz is 47 cents above A4 (440 Hz).
        float[] out = applied(sine(452, 2 * RATE, 0.5f), R.id.editor_fx_pitch_correction, "pitch_correction_mix", 100);
        assertEquals(440, frequency(out, RATE, 2 * RATE), 3);
    }

    @Test
    public void pitchResampleAt200PercentRaisesAnOctaveAtHalfTheLength() throws Exception {
        float[] out = applied(sine(300, RATE, 0.5f), R.id.editor_fx_resample, "pitch_resample_amount", 200);
        assertEquals(RATE / 2, out.length, 2);
        assertEquals(600, frequency(out, 0, out.length), 4);
    }

    @Test
    public void reverbsLeaveADecayingTailAfterAnImpulse() throws Exception {
        float[] room = applied(impulse(2 * RATE), R.id.editor_fx_reverb, "reverb_room", 100);
        assertTrue(rms(room, RATE / 4, RATE / 2) > 1e-4);
        float[] plate = applied(impulse(RATE), R.id.editor_fx_reverb2, "reverb_ii_mix", 50);
        assertEquals(0.25f, plate[0], 1e-3f);
        double early = rms(plate, RATE / 10, RATE / 4);
        assertTrue(early > 1e-4);
        assertTrue(rms(plate, RATE * 3 / 4, RATE) < early);
    }

    @Test
    public void silenceRemoverDropsALongSilentGap() throws Exception {
        float[] gap = new float[4000];
        Arrays.fill(gap, 0, 1000, 0.5f);
        Arrays.fill(gap, 3000, 4000, -0.5f);
        float[] out = applied(gap, R.id.editor_fx_silence_remover, "silence_remover_threshold", 0.05,
                "silence_remover_tolerance", -60);
        assertEquals(2000, out.length);
        assertEquals(0.5f, out[999], 0f);
        assertEquals(-0.5f, out[1000], 0f);
    }

    @Test
    public void stereoMixerWithNoSeparationMakesBothChannelsAlike() throws Exception {
        openOnStereo();
        set(fx(editor, R.id.editor_fx_stereo_mixer), "stereo_mixer_separation", 0);
        float[] out = apply(editor);
        for (int i = 0; i < out.length; i += 2) {
            assertEquals(out[i], out[i + 1], 1e-6f);
            // Both carry the mix of the two channels, not one of them.
            assertEquals((in[i] + in[i + 1]) / 2, out[i], 1e-6f);
        }
        assertTrue(rms(out, 0, out.length) > 0.1);
    }

    @Test
    public void stretchesChangeTheLengthByTheirFactor() throws Exception {
        float[] granular = applied(sine(300, RATE, 0.5f), R.id.editor_fx_stretch, "stretch_granular_time", 200);
        assertEquals(2.0, granular.length / (double) RATE, 0.05);
        // A 1 kHz marker ends the selection.
        float[] stretched = applied(join(sine(440, 2 * RATE, 0.5f), sine(1000, RATE / 10, 0.5f)),
                R.id.editor_fx_time_stretch, "time_stretch_amount", 50);
        assertEquals(2 * in.length, stretched.length);
        assertEquals(440, frequency(stretched, RATE, 2 * RATE), 10);
        assertEquals(1000, frequency(stretched, stretched.length - RATE / 8, stretched.length), 20);
        openOn(sine(1500, 2 * RATE, 0.5f), 2);
        set(fx(editor, R.id.editor_fx_time_stretch), "time_stretch_amount", 50);
        assertEquals(3000, frequency(AudioUtils.deinterleave(apply(editor))[0], RATE / 2, RATE), 20);
    }

    @Test
    public void tapeStopSlowsTheToneDown() throws Exception {
        float[] out = applied(sine(400, 2 * RATE, 0.5f), R.id.editor_fx_tape_stop, "tapestop_falloff", 25);
        assertTrue(out.length < 2 * RATE);
        assertEquals(400, frequency(out, 0, RATE / 4), 20);
        assertTrue(frequency(out, out.length - RATE / 2, out.length - RATE / 4) < 300);
    }
}
