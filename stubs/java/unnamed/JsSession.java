// Stand-in for the ad library's JavaScript engine session (not served).
package unnamed;

public class JsSession {
    public final JsEngine engine;

    public JsSession(JsEngine engine) {
        this.engine = engine;
    }
}
