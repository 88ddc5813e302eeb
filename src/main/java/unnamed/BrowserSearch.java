package unnamed;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

/**
 * The browser's search: the files under a folder (a few levels deep) whose name contains the text
 * and whose extension is shown; the matches are handed to the UI thread through the given task.
 * An empty text gives no matches (null): the folder is shown again.
 */
public final class BrowserSearch {
    public static final int DEPTH = 4;
    public final Activity activity;
    public final String[] extensions;
    public File[] results;
    private int generation;

    public BrowserSearch(Activity activity, String[] extensions) {
        this.activity = activity;
        this.extensions = extensions;
    }

    public void search(String path, String text, Runnable done) {
        final int current;
        synchronized (this) {
            current = ++generation;
        }
        if (path == null || text == null || text.trim().isEmpty()) {
            results = null;
            activity.runOnUiThread(done);
            return;
        }
        final String needle = text.trim().toLowerCase();
        new Thread(() -> {
            ArrayList<File> found = new ArrayList<>();
            collect(new File(path), needle, DEPTH, found);
            synchronized (this) {
                if (current != generation) {
                    return;
                }
                results = found.toArray(new File[0]);
            }
            activity.runOnUiThread(done);
        }).start();
    }

    private void collect(File dir, String needle, int depth, ArrayList<File> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (depth > 0 && !file.isHidden()) {
                    collect(file, needle, depth - 1, found);
                }
            } else if (file.getName().toLowerCase().contains(needle)
                    && new FileNameFilter(extensions).accept(dir, file.getName())) {
                found.add(file);
            }
        }
    }
}
