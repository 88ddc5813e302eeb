/*
 * Callback that receives a result Bundle together with its key.
 */
package unnamed;

import android.os.Bundle;

public interface BundleListener {
	void onResultBundle(String key, Bundle bundle);
}
