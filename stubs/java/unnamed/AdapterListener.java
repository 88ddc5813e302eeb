// Stand-in for Google Mobile Ads' mediation interstitial listener (not served).
package unnamed;

public interface AdapterListener {
}
