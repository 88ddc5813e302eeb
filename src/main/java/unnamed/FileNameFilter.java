package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File names, two ways: as an InputFilter of a name field it drops the characters a file name
 * can't hold; as a FilenameFilter (browser listings before API 26) it accepts the files whose
 * extension is one of the given ones.
 */
public final class FileNameFilter implements InputFilter, FilenameFilter {
    public final String[] extensions;

    public FileNameFilter() {
        this.extensions = null;
    }

    public FileNameFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ("/\\:*?\"<>|".indexOf(c) >= 0) {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        return changed ? kept : null;
    }

    @Override
    public final boolean accept(File dir, String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || extensions == null) {
            return false;
        }
        String ext = name.substring(dot).toLowerCase();
        for (String e : extensions) {
            if (e.equalsIgnoreCase(ext) || ('.' + e).equalsIgnoreCase(ext)) {
                return new File(dir, name).isFile();
            }
        }
        return false;
    }
}
