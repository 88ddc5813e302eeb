package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for GMA's UI helper (main-thread handler, dialog builder) */
public class DialogHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
