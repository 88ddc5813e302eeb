// Stand-in for the Chromium WebView support-library boundary interface (not served).
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler getStatics();

    String[] getSupportedFeatures();

    InvocationHandler createWebView(WebView webView);
}
