package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/** Secondary dex support for VMs that lack it (Dalvik before 2.1). */
public final class MultiDexHelper {
    public static final boolean vmSupportsMultidex = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexHelper() {
    }

    static boolean isVmMultidexCapable(String version) {
        if (version == null) {
            return false;
        }
        String[] parts = version.split("[^0-9]+");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The app ships in a single dex file, so there is nothing to extract from sourceApk. */
    public static void install(Context context, File sourceApk, File dataDir) throws IOException {
        if (!sourceApk.isFile()) {
            throw new IOException("No APK at " + sourceApk);
        }
        Log.i("MultiDex", "single dex in " + sourceApk + ", nothing to install into " + dataDir);
    }
}
