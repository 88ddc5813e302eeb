package unnamed;

import io.pellalix.wavstudio.activities.BrowserActivity;

import java.io.File;

/**
 * One listing of the file browser (ActionRunnable 4): the folder, the extensions to show and the
 * filters used before API 26.
 */
public final class FileListRequest {
    public final File directory;
    public final String[] extensions;
    public final Object dirFilter;
    public final Object fileFilter;

    public FileListRequest(File directory, String[] extensions) {
        this.directory = directory;
        this.extensions = extensions;
        this.dirFilter = new DirectoryFilter();
        this.fileFilter = new FileNameFilter(extensions);
    }

    /** The folder the browser shows. */
    public static String pathOf(BrowserActivity activity) {
        return activity.currentDir == null ? null : activity.currentDir.getAbsolutePath();
    }
}
