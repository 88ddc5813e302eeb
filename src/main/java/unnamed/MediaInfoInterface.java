/*
 * Binder interface exposing a media item's Uri, wrapped extras, duration, index and size.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;

import com.google.android.gms.dynamic.ObjectWrapper;

public interface MediaInfoInterface extends IInterface {
		Uri getUri();

		ObjectWrapper getExtras();

		double getDuration();

		int getIndex();

		int getSize();
}
