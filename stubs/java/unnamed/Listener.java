// Stand-in for Google Mobile Ads internals (not served): an event listener.
package unnamed;

public interface Listener {
    void notifyEvent();
}
