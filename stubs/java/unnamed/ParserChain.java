// Stand-in for Google Mobile Ads internals (not served): a chain of response parsers. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class ParserChain {

    public ParserChain(BackgroundExecutor a0, ResponseParser a1, int a2, boolean a3) {
    }
}
