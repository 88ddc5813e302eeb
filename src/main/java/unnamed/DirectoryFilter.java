package unnamed;

import java.io.File;
import java.io.FileFilter;

/** The browser's folder filter for listings before API 26: readable folders that are not hidden. */
public final class DirectoryFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return file.isDirectory() && !file.isHidden();
    }
}
