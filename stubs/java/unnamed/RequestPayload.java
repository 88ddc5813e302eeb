// Stand-in for Google Mobile Ads internals (not served): an ad request payload.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public class RequestPayload {
    public zze proto;

    public zze toProto() {
        return proto;
    }
}
