package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

import io.pellalix.wavstudio.activities.EditorActivity;

/**
 * The tabs of the editor's visual panel (kind 1): each shows one view fed by the player (0
 * spectrum, 1 loudness, 2 waveform graph, 3 stereo compass) and keeps the choice in
 * "visual_selection".
 */
public final class VisualTabListener implements TabLayout.OnTabSelectedListener {
    public final EditorActivity activity;
    public final FrameLayout frame;
    public final int kind;

    public VisualTabListener(EditorActivity activity, FrameLayout frame, int kind) {
        this.activity = activity;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        activity.preferences.prefs.edit().putInt("visual_selection", position).apply();
        View view;
        switch (position) {
            case 0:
                view = new SpectrumView(activity);
                break;
            case 1:
                view = new LoudnessMeterView(activity);
                break;
            case 2:
                view = new WaveformGraphView(activity);
                break;
            default:
                view = new CompassView(activity);
                break;
        }
        frame.removeAllViews();
        frame.addView(view);
        // The player hands it two floats per frame, updateInterval frames at a time.
        ((PlotRenderer) view).configure(activity.player.updateInterval, 2, activity.decoder.getFirstSampleRate());
        activity.player.setVisualizer((PlotRenderer) view);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
