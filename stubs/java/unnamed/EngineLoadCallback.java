// Stand-in for Google Mobile Ads' JavaScript engine load callback (not served).
package unnamed;

public interface EngineLoadCallback {
    void onEngineLoaded();
}
