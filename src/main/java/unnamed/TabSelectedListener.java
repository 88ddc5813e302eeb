package unnamed;

import com.google.android.material.tabs.TabLayout;

import io.pellalix.wavstudio.activities.EditorActivity;

/**
 * Tab listeners by kind: 1 the editor's touch-mode tabs (2131362001; the tab position is the
 * waveform's mode: 0 draw, 1 select, 2 pan/zoom, 3 track height, 4 move track); 2 the export
 * dialog's storage tabs (the chosen storage is kept in "storage_device").
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object target;

    public TabSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (kind == 1) {
            ((EditorActivity) target).waveformView.setMode(tab.getPosition());
        } else {
            ConnectionManager controller = (ConnectionManager) target;
            controller.preferences.prefs.edit().putInt("storage_device", tab.getPosition()).apply();
            controller.loadStorage();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
