package unnamed;

import java.util.LinkedHashSet;

/**
 * What a click on a file does in the browser: with several files wanted (mode 1, converter input)
 * it adds or removes the file from the selection and answers 0 (selection changed); otherwise
 * it answers 1, the file is the choice.
 */
public final class FileSelector {
    public final int mode;
    public final LinkedHashSet<String> selected = new LinkedHashSet<>();

    public FileSelector(int mode) {
        this.mode = mode;
    }

    public int select(String path) {
        if (mode != 1) {
            return 1;
        }
        if (!selected.remove(path)) {
            selected.add(path);
        }
        return 0;
    }

    public boolean isSelected(String path) {
        return selected.contains(path);
    }
}
