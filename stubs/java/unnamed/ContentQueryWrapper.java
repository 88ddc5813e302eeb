// Stand-in for AndroidX core's FontProvider content query wrapper (library internals).
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryWrapper {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
