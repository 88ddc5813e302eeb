package unnamed;

/**
 * The path of a saved file as the user knows it (SwitchTask kind 0's toast): relative to the
 * shared storage when it lies there (FileUtils.displayPath).
 */
public final class PathFormatter {
    public static String displayName(String path) {
        return FileUtils.displayPath(path);
    }
}
