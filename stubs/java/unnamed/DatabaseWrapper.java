package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for Room FrameworkSQLiteDatabase (wraps an SQLiteDatabase; CorruptionHandler, ActivityHolder 18) */
public class DatabaseWrapper {
    public final Object database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void beginTransaction() {
        ((SQLiteDatabase) database).beginTransaction();
    }

    public void setTransactionSuccessful() {
        ((SQLiteDatabase) database).setTransactionSuccessful();
    }

    public void endTransaction() {
        ((SQLiteDatabase) database).endTransaction();
    }

    public void close() {
        ((SQLiteDatabase) database).close();
    }
}
