package unnamed;

import com.google.android.material.tabs.TabLayout;

import io.pellalix.wavstudio.activities.ConverterActivity;

/** The converter's storage tabs (kind 0): the chosen device is saved and the output path follows. */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final ConverterActivity activity;

    public TabSelectionListener(int kind, ConverterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        activity.preferences.putInt("storage_device", tab.getPosition());
        activity.updateOutputPath();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
