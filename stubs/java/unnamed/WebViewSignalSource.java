// Stand-in for Google Mobile Ads internals (not served): the WebView signal source. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class WebViewSignalSource {

    public WebViewSignalSource(RequestContext a0, android.content.Context a1, WebViewSettings a2, android.webkit.WebView a3, EventReporter a4) {
    }
}
