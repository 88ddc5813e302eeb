package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for WorkManager WorkConstraintsTracker state (TaskDispatcher2 8) */
public class WorkTracker {
    public final Object lock = new Object();
    public final HashMap workMap = new HashMap();
    public final ArrayList pending = new ArrayList();
    public Callback callback;

    public interface Callback {
        void notifyChanged(ArrayList specs);
    }
}
