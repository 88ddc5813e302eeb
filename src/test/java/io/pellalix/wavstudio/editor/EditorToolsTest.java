package io.pellalix.wavstudio.editor;

import static io.pellalix.wavstudio.editor.EditorTestSupport.apply;
import static io.pellalix.wavstudio.editor.EditorTestSupport.current;
import static io.pellalix.wavstudio.editor.EditorTestSupport.set;
import static io.pellalix.wavstudio.editor.EditorTestSupport.tool;
import static io.pellalix.wavstudio.editor.Signals.RATE;
import static io.pellalix.wavstudio.editor.Signals.join;
import static io.pellalix.wavstudio.editor.Signals.peak;
import static io.pellalix.wavstudio.editor.Signals.sine;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.pellalix.wavstudio.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.WaveformView;

/** Issue 10: the Tools menu (E6), each tool applied from the menu on the selection or the track. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest extends EditorEffectsBase {
    private static final int FROM = RATE / 4;
    private static final int TO = RATE / 2;

    /** Applies a tool and checks that only the selected frames changed, as the rule says. */
    private float[] applyTool(int item, java.util.function.UnaryOperator<float[]> rule) throws Exception {
        float[] before = current(editor);
        tool(editor, item);
        float[] out = apply(editor);
        float[] expected = before.clone();
        System.arraycopy(rule.apply(Arrays.copyOfRange(before, FROM, TO)), 0, expected, FROM, TO - FROM);
        assertArrayEquals(expected, out, 1e-6f);
        return out;
    }

    @Test
    public void sampleToolsChangeOnlyTheSelection() throws Exception {
        openOn(sine(300, RATE, 0.25f));
        WaveformView.viewport.setRange(0.25, 0.5);
        applyTool(R.id.editor_tool_invert, s -> {
            for (int i = 0; i < s.length; i++) s[i] = -s[i];
            return s;
        });
        applyTool(R.id.editor_tool_reverse, s -> {
            float[] r = new float[s.length];
            for (int i = 0; i < s.length; i++) r[i] = s[s.length - 1 - i];
            return r;
        });
        set(tool(editor, R.id.editor_tool_normalize), "normalize_level", -3);
        assertEquals(Math.pow(10, -3 / 20.0), peak(apply(editor), FROM, TO), 1e-3);
        tool(editor, R.id.editor_tool_fade_in);
        float[] faded = apply(editor);
        assertEquals(0f, faded[FROM], 1e-3f);
        assertTrue(peak(faded, FROM, FROM + 100) < 0.05f);
        assertTrue(peak(faded, TO - 200, TO) > 0.5f);
        tool(editor, R.id.editor_tool_fade_out);
        faded = apply(editor);
        assertTrue(peak(faded, TO - 20, TO) < 0.05f);
        assertTrue(peak(faded, (FROM + TO) / 2 - 100, (FROM + TO) / 2 + 100) > 0.1f);
        applyTool(R.id.editor_tool_silence, s -> new float[s.length]);
    }

    @Test
    public void trimCutsTheSilentEdges() throws Exception {
        openOn(join(new float[1000], sine(300, 6000, 0.5f), new float[1000]));
        tool(editor, R.id.editor_tool_trim);
        float[] out = apply(editor);
        assertEquals(6000, out.length, 20);
        assertTrue(peak(out, 0, 20) > 0 && peak(out, out.length - 20, out.length) > 0);

        // In stereo the last frame keeps both of its samples.
        float[] loud = new float[2 * 3000];
        java.util.Arrays.fill(loud, 0.5f);
        openOn(join(new float[2000], loud, new float[2000]), 2);
        tool(editor, R.id.editor_tool_trim);
        out = apply(editor);
        assertEquals(loud.length, out.length);
    }

    @Test
    public void channelToolsSwapExtractAndMixChannels() throws Exception {
        openOnStereo();
        // The channel question: "left" inverts the left channel only.
        tool(editor, R.id.editor_tool_invert, 1);
        float[] inverted = apply(editor);
        for (int i = 0; i < in.length; i += 2) {
            assertEquals(-in[i], inverted[i], 1e-6f);
            assertEquals(in[i + 1], inverted[i + 1], 0f);
        }
        in = inverted;
        tool(editor, R.id.editor_tool_swap_channels);
        float[] swapped = apply(editor);
        for (int i = 0; i < in.length; i += 2) {
            assertEquals(in[i + 1], swapped[i], 1e-6f);
            assertEquals(in[i], swapped[i + 1], 1e-6f);
        }
        tool(editor, R.id.editor_tool_to_mono);
        float[] mono = apply(editor);
        assertEquals(1, editor.decoder.getSelectedTrack().audio.getChannels());
        assertEquals(RATE, mono.length);
        for (int i = 0; i < mono.length; i++) {
            assertEquals((in[2 * i] + in[2 * i + 1]) / 2, mono[i], 1e-6f);
        }
        tool(editor, R.id.editor_tool_to_stereo);
        float[] back = apply(editor);
        assertEquals(2, editor.decoder.getSelectedTrack().audio.getChannels());
        for (int i = 0; i < mono.length; i++) {
            assertEquals(mono[i], back[2 * i], 0f);
            assertEquals(mono[i], back[2 * i + 1], 0f);
        }
        tool(editor, R.id.editor_tool_side);
        float[] side = apply(editor);
        assertEquals(0f, peak(side, 0, side.length), 1e-6f);
    }
}
