// Stand-in for AndroidX WebKit's WebViewFeatureInternal (not on Maven Central): no WebView provider
// here supports the array-buffer message feature.
package unnamed;

public final class FeatureRegistry {
    public static final Feature arrayBufferFeature = new Feature();

    public static final class Feature {
        public boolean isSupported() {
            return false;
        }
    }
}
