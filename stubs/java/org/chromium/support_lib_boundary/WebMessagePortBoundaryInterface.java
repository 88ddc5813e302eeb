// Stand-in for the Chromium WebView support-library boundary interface (not served).
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
