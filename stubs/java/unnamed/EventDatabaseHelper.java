// Stand-in for datatransport's SchemaManager (not served): the event store's name and version.
package unnamed;

import android.content.Context;

public class EventDatabaseHelper {
    public static final int schemaVersion = 5;
    public final int version;
    public final Context context;
    public final String name;

    public EventDatabaseHelper(int version, Context context, String name) {
        this.version = version;
        this.context = context;
        this.name = name;
    }
}
