// Stand-in for Google Mobile Ads internals (not served): a holder of a request spec.
package unnamed;

public final class RequestHolder {
    public final int kind;
    public final RequestSpec spec;

    public RequestHolder(int kind, RequestSpec spec) {
        this.kind = kind;
        this.spec = spec;
    }
}
