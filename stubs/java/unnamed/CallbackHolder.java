// Stand-in for Google Mobile Ads internals (not served): the holder of a mediation adapter's
// callbacks (RequestHandler hands it on).
package unnamed;

public class CallbackHolder {
}
