package unnamed;

import android.content.Context;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

/** Stand-in for WorkManager WorkConstraintsTracker (which work specs have their constraints met) */
public class ConstraintsTracker {
    public final Object callback;
    public final HashSet<String> met = new HashSet<>();

    public ConstraintsTracker(Context context, Executor executor, Object callback) {
        this.callback = callback;
    }

    /** Tracks these specs; specs without constraints count as met. */
    public void replace(List specs) {
        met.clear();
        for (Object spec : specs) met.add(((WorkSpec) spec).id);
    }

    public boolean areAllConstraintsMet(String id) {
        return met.contains(id);
    }
}
