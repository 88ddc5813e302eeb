package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests: storage for opening files (launcher and editor) and the
 * microphone for recording (editor request code 1, recorder request code 2).
 */
public final class PermissionUtils {

    /** The storage permissions that reading the user's audio files needs on this API level. */
    public static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_AUDIO};
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions not granted yet; true when all of them are granted already. */
    public static boolean requestPermissions(int requestCode, Activity activity, String[] permissions) {
        if (hasPermissions(activity, permissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    /** True when the storage permissions are granted; the launcher asks for them. */
    public static boolean isAllowed(Context context) {
        return hasPermissions(context, storagePermissions());
    }

    /** The recorder's check: true when the microphone may be used, else asks (request code 2). */
    public static boolean checkPermissions(Activity activity) {
        return requestPermissions(2, activity, new String[]{Manifest.permission.RECORD_AUDIO});
    }
}
