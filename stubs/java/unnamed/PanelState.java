// Stand-in for AppCompat's AppCompatDelegateImpl.PanelFeatureState (library internals).
package unnamed;

public class PanelState {
    public int featureId;
    public ViewContainer menu;
    public boolean open;
}
