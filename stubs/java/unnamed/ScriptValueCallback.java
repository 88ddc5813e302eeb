package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/** Stand-in for GMA callback of the page text script (hands the text to its listener) */
public class ScriptValueCallback implements ValueCallback<String> {
    public final TaskDispatcher2 owner;
    public final ScriptListener listener;
    public final WebView webView;
    public final boolean flag;

    public ScriptValueCallback(TaskDispatcher2 owner, ScriptListener listener, WebView webView, boolean flag) {
        this.owner = owner;
        this.listener = listener;
        this.webView = webView;
        this.flag = flag;
    }

    @Override
    public void onReceiveValue(String value) {
        listener.onText(value);
    }
}
