// Stand-in for Google Mobile Ads' LoadAdError (not served).
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public class FailureInfo {
    public zze proto;

    public zze toProto() {
        return proto;
    }
}
