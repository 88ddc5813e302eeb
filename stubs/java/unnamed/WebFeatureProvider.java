// Stand-in for AndroidX WebKit's WebViewProviderFactory adapter (androidx.webkit is not on Maven Central).
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebFeatureProvider {
    StaticsBoundaryInterface getStatics();

    String[] getSupportedFeatures();

    String[] getFeatures();

    WebViewProviderBoundaryInterface createWebView(WebView webView);
}
