/*
 * Runnable that sends its stored string to the host's web view, with the mode choosing how.
 */
package unnamed;

/**
 * Hands content to the script host's web view.
 */
public final class ScriptRunner implements Runnable {
    public final String content;
    public final ScriptHost host;

    public final int mode;

    public ScriptRunner(ScriptHost scriptHost, String s, int mode) {
        this.mode = mode;

        host = scriptHost;
        content = s;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0: {
                String content = this.content;
                host.webView.execute(content);
                break;
            }
            default: {
                // Any mode other than 0 loads the string as an HTML page encoded in UTF-8.
                host.webView.loadData(content, "text/html", "UTF-8");
                break;
            }
        }

    }
}
