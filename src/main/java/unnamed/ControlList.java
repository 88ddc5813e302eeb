package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The editor's start gate (EditorActivity: `new ControlList(this, this).request(code, task, ..)`):
 * the task runs on the main thread once the screen may take input. Nothing else is requested
 * here: the ad consent this may have waited for is a stand-in that never asks.
 */
public final class ControlList {
    public final Activity activity;
    public final Object owner;

    public ControlList(Activity activity, Object owner) {
        this.activity = activity;
        this.owner = owner;
    }

    public final void request(int code, Runnable onReady, Object arg1, Object arg2) {
        if (onReady != null) {
            new Handler(Looper.getMainLooper()).post(onReady);
        }
    }
}
