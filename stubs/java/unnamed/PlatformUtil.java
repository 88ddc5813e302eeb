package unnamed;

import android.os.Build;

/** Stand-in for ExoPlayer Util.SDK_INT; others add theirs */
public final class PlatformUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
