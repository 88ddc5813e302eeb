/*
 * Binder interface with one callback, which receives a CreatorBridge result.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback2 extends IInterface {
	void onResult(CreatorBridge creatorBridge);
}
