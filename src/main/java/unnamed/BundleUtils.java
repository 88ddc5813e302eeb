package unnamed;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Saved sessions and recent files: session files live in StorageUtils.sessionsDir as
 * "name.session"; the recent files are kept by RecentFiles.
 */
public final class BundleUtils {

    /** The version of the session file being read (-1 when none); TrackWrapper reads by it. */
    public static int sessionVersion = -1;

    public static File sessionFile(Context context, String name) {
        return new File(StorageUtils.sessionsDir(context), name + ".session");
    }

    public static File resolveSessionFile(Context context, String name) {
        return sessionFile(context, name);
    }

    /** The file the editor's state is saved to: the named session, "last" while it has no name. */
    public static File resolveStateFile(Context context, String name) {
        return sessionFile(context, name == null ? "last" : name);
    }

    /** The session's name: its file name without ".session". */
    public static String sessionName(File file) {
        String name = file.getName();
        return name.endsWith(".session") ? name.substring(0, name.length() - ".session".length()) : null;
    }

    /** The saved sessions, newest first. */
    public static File[] listSessions(Context context) {
        File[] files = StorageUtils.sessionsDir(context).listFiles((dir, name) -> name.endsWith(".session"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    public static String[] readLines(File file) {
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
            return lines.toArray(new String[0]);
        } catch (Exception e) {
            ErrorLogger.report(e, "");
            return new String[0];
        }
    }

    public static void addRecent(Context context, File file) {
        new RecentFiles(context).add(file.getAbsolutePath());
    }

    /** The recent files that still exist. */
    public static File[] recentFiles(Context context) {
        ArrayList<File> files = new ArrayList<>();
        for (String path : new RecentFiles(context).paths) {
            File file = new File(path);
            if (file.exists()) {
                files.add(file);
            }
        }
        return files.toArray(new File[0]);
    }

    /** A copy of the bundle, or an empty one for null (the ad library's request extras). */
    public static android.os.Bundle copyBundle(android.os.Bundle bundle) {
        return bundle == null ? new android.os.Bundle() : new android.os.Bundle(bundle);
    }
}
