// Stand-in for AppCompat's AppCompatDelegateImpl panel state as bundled (library internals).
package unnamed;

import android.view.Window;

public class ActivityDelegate {
    public PanelState[] panels;
    public Window window;
    public boolean actionBarEnabled;
    public boolean destroyed;

    public void notifyPanelClosed(int featureId, PanelState panel, ViewContainer menu) {
        if (panel != null) {
            panel.open = false;
        }
    }

    public void closePanel(PanelState panel, boolean doCallback) {
        panel.open = false;
    }
}
