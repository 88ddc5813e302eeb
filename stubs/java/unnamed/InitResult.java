// Stand-in for Google Mobile Ads' webview init result (not served).
package unnamed;

public final class InitResult {
}
