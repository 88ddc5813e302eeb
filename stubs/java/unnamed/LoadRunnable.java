// Stand-in for Google Mobile Ads' background query-info load (not served): runs the same load as
// TypedDelegate.load's direct path, on the background executor.
package unnamed;

import android.content.Context;

public final class LoadRunnable implements Runnable {
    public final Context context;
    public final AdCallbackWrapper request;
    public final Callback callback;

    public LoadRunnable(Context context, AdCallbackWrapper request, Callback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new TaskRunner(context, 0, request.request).start(callback);
    }
}
