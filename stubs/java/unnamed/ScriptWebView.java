package unnamed;

import android.webkit.ValueCallback;

/** Stand-in for GMA WebView that evaluates scripts */
public interface ScriptWebView {
    void evaluate(String script, ValueCallback callback);
}
