package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's folders: one per storage device (the storage tabs), the sessions, the output folder,
 * the clipboard and the temporary files.
 */
public final class StorageUtils {

    /** The app's folder on each mounted storage device, the internal one first. */
    public static File[] storageDirs(Context context) {
        ArrayList<File> dirs = new ArrayList<>();
        for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
            if (dir != null) {
                dirs.add(dir);
            }
        }
        if (dirs.isEmpty()) {
            dirs.add(context.getFilesDir());
        }
        return dirs.toArray(new File[0]);
    }

    /** The folder of the saved sessions: "name.session" files beside their "name" track folders. */
    public static File sessionsDir(Context context) {
        File dir = new File(storageDirs(context)[0], "sessions");
        dir.mkdirs();
        return dir;
    }

    /** A new, empty file in the track folder of the named session. */
    public static File createFile(Context context, String sessionName) {
        File dir = new File(sessionsDir(context), sessionName == null ? "temp" : sessionName);
        dir.mkdirs();
        try {
            return File.createTempFile("track", ".raw", dir);
        } catch (Exception e) {
            ErrorLogger.report(e, "");
            return new File(dir, "track" + System.nanoTime() + ".raw");
        }
    }

    public static File resolveFile(Context context, String sessionName) {
        return createFile(context, sessionName);
    }

    public static File clipboardFile(Context context) {
        return new File(context.getFilesDir(), "clipboard.raw");
    }

    public static File tempDir(Context context) {
        File dir = new File(context.getCacheDir(), "temp");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the temporary files. */
    public static void clear(Context context) {
        File[] files = tempDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static boolean isWritable(File dir) {
        return dir != null && dir.isDirectory() && dir.canWrite();
    }

    /**
     * The app's output folder on the storage device chosen in the storage tabs ("storage_device"),
     * used by the converter and when a file can't be written beside its original.
     */
    public static File getOutputDir(Context context) {
        File[] dirs = storageDirs(context);
        int device = new AppPreferences(context).prefs.getInt("storage_device", 0);
        File dir = new File(dirs[Math.max(0, Math.min(device, dirs.length - 1))], "Output");
        dir.mkdirs();
        return dir;
    }
}
