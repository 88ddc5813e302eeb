package unnamed;

import android.content.Context;

/** Stand-in for WorkManager ConstraintTrackingWorker (ActivityHolder 6 and TaskRunner 8 are its bodies; m lock, n constraints unmet, o result future, p delegate, l parameters, q tag) */
public abstract class ConstraintTrackingWorker extends ListenableWorker {
    public static final String q = Logger2.createTag("ConstraintTrkngWrkr");
    public final Object m = new Object();
    public volatile boolean n;
    public final ListenableFutureResult o = new ListenableFutureResult();
    public ListenableWorker p;
    public Object l;

    public ConstraintTrackingWorker(Context context) {
        super(context);
    }
}
