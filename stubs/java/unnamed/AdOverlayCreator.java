// Stand-in for Google Mobile Ads internals (not served): the ad-overlay creator binder interface
// (IAdOverlayCreator) that AdOverlayCreatorProxy implements; none of its calls are made here.
package unnamed;

import android.os.IInterface;

public interface AdOverlayCreator extends IInterface {
}
