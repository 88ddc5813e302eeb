package unnamed;

import android.database.sqlite.SQLiteStatement;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for Room InvalidationTracker (ActivityHolder 18 is its refresh runnable) */
public abstract class TableInvalidationTracker {
    public BaseDatabase database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public ObserverMap observers;
    public SQLiteStatement cleanupStatement;

    public abstract boolean ensureInitialized();
}
