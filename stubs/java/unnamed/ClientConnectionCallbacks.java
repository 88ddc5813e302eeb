/*
 * Stand-in for the Google Play services client's connection callbacks (PanelController's
 * connection role).
 */
package unnamed;

public interface ClientConnectionCallbacks {
    void onConnected();

    void onStateChanged(int state);
}
