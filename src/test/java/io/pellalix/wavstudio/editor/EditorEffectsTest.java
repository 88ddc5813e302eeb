package io.pellalix.wavstudio.editor;

import static io.pellalix.wavstudio.editor.EditorTestSupport.apply;
import static io.pellalix.wavstudio.editor.EditorTestSupport.current;
import static io.pellalix.wavstudio.editor.EditorTestSupport.fx;
import static io.pellalix.wavstudio.editor.EditorTestSupport.set;
import static io.pellalix.wavstudio.editor.Signals.RATE;
import static io.pellalix.wavstudio.editor.Signals.frequency;
import static io.pellalix.wavstudio.editor.Signals.gainDb;
import static io.pellalix.wavstudio.editor.Signals.impulse;
import static io.pellalix.wavstudio.editor.Signals.join;
import static io.pellalix.wavstudio.editor.Signals.peak;
import static io.pellalix.wavstudio.editor.Signals.rms;
import static io.pellalix.wavstudio.editor.Signals.sine;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.pellalix.wavstudio.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TrackTask;
import unnamed.WaveformView;

/**
 * Issue 9: drawer entries 2131362049-2131362063, each opened from the FX drawer on a selection of
 * a signal, a control set, applied on the worker; cancel and preview.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorEffectsTest extends EditorEffectsBase {
    @Test
    public void chorusAddsACopyAfterItsDelay() throws Exception {
        float[] out = applied(impulse(RATE / 4), R.id.editor_fx_chorus, "chorus_depth", 0, "chorus_delay", 10);
        // 10 ms at 8000 Hz: the copy comes 80 frames late.
        assertEquals(0.25f, out[0], 1e-3f);
        assertTrue(peak(out, 1, 78) < 1e-3f);
        assertTrue(peak(out, 79, 82) > 0.15f);
    }

    @Test
    public void compressorTurnsDownWhatRisesOverTheThreshold() throws Exception {
        // 12 dB over the -12 dB threshold at 4:1 comes out 9 dB lower.
        float[] out = applied(sine(200, RATE, 1f), R.id.editor_fx_compressor,
                "compressor_gain", 0, "compressor_release", 50);
        assertEquals(-9.0, 20 * Math.log10(peak(out, RATE / 2, RATE)), 1.0);
    }

    @Test
    public void crusherHoldsSamples() throws Exception {
        float[] out = applied(sine(50, RATE, 0.5f), R.id.editor_fx_crusher, "crusher_amount", 50);
        int held = 0;
        for (int i = 1; i < RATE; i++) {
            if (out[i] == out[i - 1]) held++;
        }
        assertTrue(held > RATE / 2);
    }

    @Test
    public void deEsserTurnsDownSibilanceOnly() throws Exception {
        Object[] controls = {"deesser_freq", 2000, "deesser_threshold", -30, "deesser_mix", 100};
        float[] hiss = applied(sine(3500, RATE, 0.5f), R.id.editor_fx_deesser, controls);
        assertTrue(gainDb(hiss, in, RATE / 2, RATE) < -3);
        float[] voice = applied(sine(200, RATE, 0.5f), R.id.editor_fx_deesser, controls);
        assertEquals(0, gainDb(voice, in, RATE / 2, RATE), 0.5);
    }

    @Test
    public void delayRepeatsAnImpulseAfterItsTime() throws Exception {
        float[] out = applied(impulse(RATE), R.id.editor_fx_delay, "delay_type", 0, "delay_time", 250,
                "delay_feedback", 50, "delay_damp", 0, "delay_mix", 50);
        int echo = RATE / 4;
        assertEquals(0.25f, out[0], 1e-3f);
        assertEquals(0f, out[echo - 1], 1e-3f);
        assertEquals(0.25f, out[echo], 1e-3f);
        assertEquals(0.125f, out[2 * echo], 1e-3f);
    }

    @Test
    public void distortionFoldsPeaksBack() throws Exception {
        float[] out = applied(sine(100, 2000, 0.9f), R.id.editor_fx_distortion, "distortion_type", 2,
                "distortion_amount", 50);
        assertTrue(peak(out, 0, 2000) < 0.52f);
        assertTrue(peak(out, 0, 2000) > 0.45f);
    }

    @Test
    public void dopplerRaisesThePitchComingAndLowersItGoing() throws Exception {
        // 34.3 m/s is a tenth of the speed of sound; the source passes after 4 s.
        float[] out = applied(sine(400, 8 * RATE, 0.5f), R.id.editor_fx_doppler, "doppler_speed", 34.3,
                "doppler_distance", 137.2);
        assertEquals(440, frequency(out, RATE, 2 * RATE), 8);
        assertEquals(360, frequency(out, 6 * RATE, 7 * RATE), 8);
    }

    @Test
    public void lowPassFilterKeepsLowsAndCutsHighs() throws Exception {
        float[] out = applied(join(sine(100, RATE, 0.5f), sine(3500, RATE, 0.5f)), R.id.editor_fx_filter,
                "filter_type", 0, "filter_cutoff", 500);
        assertTrue(rms(out, RATE / 2, RATE) / rms(in, RATE / 2, RATE) > 0.6);
        assertTrue(rms(out, RATE * 3 / 2, 2 * RATE) / rms(in, RATE * 3 / 2, 2 * RATE) < 0.1);
    }

    @Test
    public void gainRaisesTheSelectionByItsDecibelsOnly() throws Exception {
        openOn(sine(300, RATE, 0.25f));
        WaveformView.viewport.setRange(0.25, 0.5);
        set(fx(editor, R.id.editor_fx_gain), "gain_level", 6);
        float[] out = apply(editor);
        assertEquals(6.0, gainDb(out, in, RATE / 4, RATE / 2), 0.05);
        assertArrayEquals(Arrays.copyOf(in, RATE / 4), Arrays.copyOf(out, RATE / 4), 0f);
        assertArrayEquals(Arrays.copyOfRange(in, RATE / 2, RATE), Arrays.copyOfRange(out, RATE / 2, RATE), 0f);
    }

    @Test
    public void toneGeneratorReplacesTheSelectionWithItsTone() throws Exception {
        openOn(new float[RATE]);
        WaveformView.viewport.setRange(0.25, 0.5);
        TrackTask tone = fx(editor, R.id.editor_fx_tone);
        set(tone, "tone_time", 0.5);
        set(tone, "tone_start_freq", 440);
        set(tone, "tone_end_freq", 440);
        set(tone, "tone_start_amp", 100);
        set(tone, "tone_end_amp", 100);
        float[] out = apply(editor);
        assertEquals(RATE + RATE / 4, out.length);
        assertEquals(440, frequency(out, RATE / 4, RATE * 3 / 4), 3);
        assertEquals(1.0f, peak(out, RATE / 4, RATE * 3 / 4), 0.01f);
    }

    @Test
    public void graphicEqLiftsOnlyItsBand() throws Exception {
        assertLiftsBand(R.id.editor_fx_graphic_eq, "graphicEQ_b4", 1000, 125);
    }

    @Test
    public void insertPutsSilenceAtTheCursor() throws Exception {
        openOn(sine(300, RATE, 0.5f));
        WaveformView.viewport.clear();
        WaveformView.viewport.setCursor(0.5);
        set(fx(editor, R.id.editor_fx_insert_silence), "insert_time", 100);
        float[] out = apply(editor);
        assertEquals(RATE + RATE / 10, out.length);
        assertEquals(0f, peak(out, RATE / 2, RATE / 2 + RATE / 10), 0f);
        assertArrayEquals(Arrays.copyOfRange(in, RATE / 2, RATE), Arrays.copyOfRange(out, RATE / 2 + RATE / 10, out.length), 0f);
    }

    @Test
    public void limiterKeepsPeaksUnderItsCeiling() throws Exception {
        float[] out = applied(sine(100, RATE, 1f), R.id.editor_fx_limiter, "limiter_level", -6);
        assertTrue(peak(out, 0, RATE) <= 0.505f);
        assertTrue(peak(out, 0, RATE) > 0.4f);
    }

    @Test
    public void multibandCompressorTurnsDownALoudBand() throws Exception {
        float[] out = applied(sine(1000, RATE, 1f), R.id.editor_fx_multiband,
                "compressor_multiband_low_cut", 200, "compressor_multiband_high_cut", 3000,
                "compressor_multiband_mid_threshold", -12, "compressor_multiband_mid_ratio", 4);
        assertTrue(gainDb(out, in, RATE / 2, RATE) < -4);
    }

    @Test
    public void noiseGateMutesWhatStaysUnderTheThreshold() throws Exception {
        float[] loud = sine(250, RATE, 0.5f);
        float[] quiet = sine(250, RATE, 0.005f);
        float[] out = applied(join(loud, quiet), R.id.editor_fx_noise_gate, "noise_gate_threshold", -20,
                "noise_gate_attack", 0, "noise_gate_release", 0);
        assertTrue(rms(out, RATE / 2, RATE) > 0.2);
        assertTrue(rms(out, RATE * 3 / 2, 2 * RATE) < 0.0005);
    }

    @Test
    public void cancelLeavesTheSamplesAndPreviewPlaysThroughThePlaybackService() throws Exception {
        openOn(sine(300, RATE, 0.25f));
        TrackTask tool = fx(editor, R.id.editor_fx_gain);
        set(tool, "gain_level", 6);
        editor.findViewById(R.id.editor_tool_preview).performClick();
        EditorTestSupport.await(() -> io.pellalix.wavstudio.service.PlaybackService.callback != null);
        org.robolectric.Robolectric.buildService(io.pellalix.wavstudio.service.PlaybackService.class).create();
        EditorTestSupport.await(() -> tool.playback.playing);
        // Back cancels the open tool through its cancel button, which also stops the preview.
        editor.onBackPressed();
        EditorTestSupport.await(() -> !tool.playback.playing);
        assertFalse(tool.showing);
        assertArrayEquals(in, current(editor), 0f);
        // The control keeps its value under its key for the next opening.
        unnamed.SliderControl level = (unnamed.SliderControl) fx(editor, R.id.editor_fx_gain).controlHost.controls.get(0);
        assertEquals(6.0, level.value, 0);
    }

    @Test
    public void anEffectCancelledWhileItRunsKeepsTheWholeTrack() throws Exception {
        openOn(sine(300, RATE, 0.25f));
        WaveformView.viewport.setRange(0.25, 0.75);
        TrackTask tool = fx(editor, R.id.editor_fx_gain);
        set(tool, "gain_level", 6);
        // Leaving the editor marks the running tool cancelled, here before its first block.
        tool.cancelled = true;
        assertArrayEquals(in, apply(editor), 0f);
    }
}
