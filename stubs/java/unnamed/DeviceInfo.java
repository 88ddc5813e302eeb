package unnamed;

import android.os.Build;

/** Stand-in for UMP/GMA device info (sdkLevel); the consent code adds its fields */
public class DeviceInfo {
    public static int sdkLevel = Build.VERSION.SDK_INT;
    public int osType = 2;
    public Object model = Build.MODEL;
    public Object apiLevel = Build.VERSION.SDK_INT;
}
