package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The handler of the main thread that StartupActivity's tasks share. */
public final class MainHandlerHolder {
   public static final Handler handler = new Handler(Looper.getMainLooper());
}
