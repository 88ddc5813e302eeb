package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for a progress state (fraction done, handler) that TaskDispatcher2 9 shows every 50 ms */
public class ExportState {
    public volatile double progress;
    public final Handler handler = new Handler(Looper.getMainLooper());
}
