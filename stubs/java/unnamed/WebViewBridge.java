// Stand-in for Google Mobile Ads internals (not served): the ad WebView's JavaScript bridge, which
// sends named events with a JSON payload to the page (VideoEventTask posts them).
package unnamed;

import org.json.JSONObject;

public interface WebViewBridge {
    void emitEvent(String name, JSONObject payload);

    void dispatchEvent(String name, JSONObject payload);
}
