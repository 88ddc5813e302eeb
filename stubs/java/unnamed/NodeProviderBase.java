// Stand-in for AndroidX's AccessibilityNodeProviderCompat framework bridge (library internals).
package unnamed;

import android.view.accessibility.AccessibilityNodeProvider;

public class NodeProviderBase extends AccessibilityNodeProvider {
    public final TypedDelegate compat;

    public NodeProviderBase(TypedDelegate compat) {
        this.compat = compat;
    }
}
