// Stand-in for AndroidX's AccessibilityNodeProviderCompat API 26 bridge (library internals).
package unnamed;

public class NodeProviderApi26 extends NodeProviderBase {
    public NodeProviderApi26(TypedDelegate compat) {
        super(compat);
    }
}
