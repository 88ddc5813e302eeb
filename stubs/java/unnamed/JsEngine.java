// Stand-in for the ad library's JavaScript engine (not served).
package unnamed;

public class JsEngine {
}
