// Stand-in for Google Mobile Ads internals (not served): a handler with its refresh throttle.
package unnamed;

public class GbHandler {
    public final Throttle throttle = new Throttle();
}
