// Stand-in for Google Mobile Ads internals (not served): a holder of a client.
package unnamed;

public class Holder2 {
    public Object value;
}
