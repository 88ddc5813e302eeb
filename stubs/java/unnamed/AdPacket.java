// Stand-in for Google Mobile Ads' ad error packet (not served).
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public class AdPacket {
    public zze proto;

    public zze toProto() {
        return proto;
    }
}
