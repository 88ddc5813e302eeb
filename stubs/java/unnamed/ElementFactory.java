// Stand-in for Google Mobile Ads internals (not served): wraps a binder as a media info interface (none here).
package unnamed;

import android.os.IBinder;

public final class ElementFactory {
    public static MediaInfoInterface wrap(IBinder binder) {
        return null;
    }
}
