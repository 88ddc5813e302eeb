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
