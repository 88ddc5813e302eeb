package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedList;

/**
 * The recently opened files, newest first, kept in the preferences file "recent_files"; shown by
 * the launcher and by the file browser's recent view.
 */
public final class RecentFiles {
    public static final int MAX = 20;
    public final LinkedList<String> paths = new LinkedList<>();
    public final SharedPreferences prefs;

    public RecentFiles(Context context) {
        prefs = context.getSharedPreferences("recent_files", 0);
        String stored = prefs.getString("paths", "");
        for (String path : stored.split("\n")) {
            if (!path.isEmpty()) {
                paths.add(path);
            }
        }
    }

    /** Puts the path first (once), drops the oldest beyond MAX and stores the list. */
    public void add(String path) {
        paths.remove(path);
        paths.addFirst(path);
        while (paths.size() > MAX) {
            paths.removeLast();
        }
        prefs.edit().putString("paths", String.join("\n", paths)).commit();
    }
}
