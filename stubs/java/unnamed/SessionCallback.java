// Stand-in for the ad library's JavaScript engine session callback (not served).
package unnamed;

public interface SessionCallback {
    void onNewSession(Object engine);
}
