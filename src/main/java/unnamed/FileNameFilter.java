package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * R8 join of two name filters: as an InputFilter (no extensions) it drops the characters that a
 * file name cannot hold from typed text; as a FilenameFilter it accepts the names that end with
 * one of the extensions (with the dot, e.g. ".wav").
 */
public final class FileNameFilter implements InputFilter, FilenameFilter {
    public final String[] extensions;

    public FileNameFilter() {
        this(null);
    }

    public FileNameFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; ++i) {
            char c = source.charAt(i);
            if ("/\\:*?\"<>|".indexOf(c) >= 0 || c < ' ') {
                changed = true;
            } else {
                kept.append(c);
            }
        }
        return changed ? kept : null;
    }

    @Override
    public final boolean accept(File dir, String name) {
        if (extensions == null) {
            return true;
        }
        String lower = name.toLowerCase(Locale.US);
        for (String extension : extensions) {
            if (lower.endsWith(extension.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }
}
