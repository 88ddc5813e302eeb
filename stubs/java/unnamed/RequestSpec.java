// Stand-in for Google Mobile Ads internals (not served): an ad request spec.
package unnamed;

public class RequestSpec {
}
