// Stand-in for Google Mobile Ads internals (not served): the holder of the ad WebView that
// ScriptRunner runs a script in or loads a page into.
package unnamed;

public class ScriptHost {
    public ScriptView webView;

    /** The ad WebView as ScriptRunner uses it. */
    public interface ScriptView {
        void execute(String script);

        void loadData(String data, String mimeType, String encoding);
    }
}
