package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for a Google Play services Task (not served): a result set once, and listeners that
 * run once the result is there.
 */
public class ReportTask {
    public final ArrayList<ContinuationListener> listeners = new ArrayList<>();
    public boolean complete;
    public Object result;

    public ReportTask() {
    }

    /**
     * The ad library's client-info report (ServiceFactory2 kind 6, an R8-merged task of the same
     * invented name): it is only handed to a background recorder, which runs nothing here.
     */
    public ReportTask(Object reporter, String packageName, Object info, String value, int kind) {
    }

    public void setResult(Object value) {
        synchronized (this) {
            if (complete) {
                return;
            }
            result = value;
            complete = true;
        }
        flushListeners();
    }

    public void flushListeners() {
        ArrayList<ContinuationListener> ready;
        synchronized (this) {
            if (!complete) {
                return;
            }
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ContinuationListener listener : ready) {
            listener.onComplete(this);
        }
    }
}
