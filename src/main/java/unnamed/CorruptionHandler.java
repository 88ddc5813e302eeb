/*
 * Handles SQLite corruption reports by logging the database path, closing the wrapper and deleting
 * the database files through AudioFocusHolder.deleteDatabaseFile. The shared dbRef array lets
 * WrapperLookup.getWrapped map the raw SQLiteDatabase to its wrapper. If the database is already
 * closed, only its main file is deleted. Otherwise the list of attached databases is read before
 * closing, so each listed file can be removed afterwards.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final AudioFocusHolder callback;
    public final DatabaseWrapper[] dbRef;

    public CorruptionHandler(final AudioFocusHolder callback,
                                         final DatabaseWrapper[] dbRef) {
        this.callback = callback;
        this.dbRef = dbRef;
    }

    @Override
    public void onCorruption(final SQLiteDatabase db) {
        final DatabaseWrapper sqLiteDatabase = WrapperLookup.getWrapped(dbRef, db);
        callback.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + ((SQLiteDatabase) sqLiteDatabase.database).getPath());
        final SQLiteDatabase sqLiteDatabase2 = (SQLiteDatabase) sqLiteDatabase.database;
        // A closed connection cannot report its attached databases, so only its own path is
        // deleted.
        if (!sqLiteDatabase2.isOpen()) {
            AudioFocusHolder.deleteDatabaseFile(sqLiteDatabase2.getPath());
            return;
        }
        List<Pair<String, String>> list = null;
        try {
            try {
                // Read before the close below, while the connection is still open. If this throws,
                // list stays null.
                list = sqLiteDatabase2.getAttachedDbs();
            } catch (final SQLiteException ex) {
                // The attached databases are unknown; only the main file is deleted below.
            }
            try {
                sqLiteDatabase.close();
            } catch (final IOException ex2) {
                // The files are deleted even if closing fails.
            }
        } finally {
            // The finally block deletes files even if close throws an unchecked exception.
            // getAttachedDbs also lists the main database, so iterating the list covers the main
            // file too.
            if (list != null) {
                for (final Pair<String, String> next : list) {
                    AudioFocusHolder.deleteDatabaseFile(next.second);
                }
            } else {
                AudioFocusHolder.deleteDatabaseFile(sqLiteDatabase2.getPath());
            }
        }
    }
}
