// Stand-in for AndroidX's AccessibilityNodeInfoCompat (library internals as bundled).
package unnamed;

public class NodeInfo {
}
