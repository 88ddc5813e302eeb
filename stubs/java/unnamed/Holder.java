// Stand-in for Google Mobile Ads internals (not served): a holder of an event listener.
package unnamed;

public class Holder {
    public Listener listener;
}
