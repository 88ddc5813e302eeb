package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for GMA offline ping cleanup: drops the pings already sent */
public final class PingCleaner {
    public static void clean(SQLiteDatabase database, PingRecord record) {
        database.delete("offline_buffered_pings", "event_state = 1", null);
    }
}
