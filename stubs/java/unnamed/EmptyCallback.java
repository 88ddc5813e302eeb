// Stand-in for Google Mobile Ads' no-op success callback (not served).
package unnamed;

public final class EmptyCallback {
}
