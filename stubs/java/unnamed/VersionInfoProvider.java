// Stand-in for Google Mobile Ads internals (not served): the SDK version info provider. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class VersionInfoProvider {
    public com.google.android.gms.ads.internal.util.client.VersionInfoParcel versionInfo;

    public com.google.android.gms.ads.internal.util.client.VersionInfoParcel getVersionInfo() {
        return versionInfo;
    }
}
