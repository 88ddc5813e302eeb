// Stand-in for AndroidX WebKit's WebMessagePortImpl (not on Maven Central).
package unnamed;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class PortWrapper {
    public final int kind;
    public WebMessagePortBoundaryInterface port;

    public PortWrapper(int kind, boolean unused) {
        this.kind = kind;
    }
}
