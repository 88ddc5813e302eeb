// Stand-in for Google Mobile Ads internals (not served): a visitor of an ad payload.
package unnamed;

import com.google.android.gms.internal.ads.zzbwi;

public interface Visitor {
    void visit(zzbwi payload);
}
