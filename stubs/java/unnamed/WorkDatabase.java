package unnamed;

import java.util.HashMap;

/** Stand-in for WorkManager WorkDatabase (n = workSpecDao, h = getWorkSpec) */
public class WorkDatabase {
    public final Dao dao = new Dao();

    public Dao n() {
        return dao;
    }

    public static class Dao {
        public final HashMap<String, WorkRecord> specs = new HashMap<>();

        public WorkRecord h(String id) {
            return specs.get(id);
        }
    }
}
