// Stand-in for Google Mobile Ads internals (not served): an ad response parser. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class ResponseParser {
}
