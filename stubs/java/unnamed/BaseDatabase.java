package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Stand-in for Room RoomDatabase (close lock, open helper, WAL flag, query) */
public class BaseDatabase {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public OpenHelper openHelper;
    public boolean writeAheadLoggingEnabled;

    public Cursor query(SqlQuery query) {
        return ((SQLiteDatabase) openHelper.getWritableDatabase().database).rawQuery(query.sql, null);
    }

    public interface OpenHelper {
        DatabaseWrapper getWritableDatabase();
    }
}
