// Stand-in for Google Mobile Ads internals (not served): a response parse task. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class ParseTask {

    public ParseTask(BackgroundExecutor a0, ResponseParser a1, ParserChain a2, int a3) {
    }
}
