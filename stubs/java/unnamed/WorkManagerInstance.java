package unnamed;

import android.content.Context;
import java.util.HashMap;

/** Stand-in for WorkManager WorkManagerImpl (getInstance, workDatabase.workSpecDao()) */
public class WorkManagerInstance {
    private static WorkManagerInstance instance;
    public final Database workDatabase = new Database();

    public static synchronized WorkManagerInstance getInstance(Context context) {
        if (instance == null) instance = new WorkManagerInstance();
        return instance;
    }

    public static final class Database {
        public final SpecDao specs = new SpecDao();

        public SpecDao workSpecDao() {
            return specs;
        }
    }

    public static final class SpecDao {
        public final HashMap<String, WorkSpec> byId = new HashMap<>();

        public WorkSpec getWorkSpec(String id) {
            return byId.get(id);
        }
    }
}
