/*
 * Declares a Binder-style callback that receives ad details and reports a loaded flag.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzu;

public interface AdCallbackInterface extends IInterface {
    void notifyAdLoaded(zzu details);

    boolean isLoaded();
}
