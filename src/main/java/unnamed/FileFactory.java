package unnamed;

import java.io.File;

/** Names a file that does not exist yet beside a taken one (TaskRunner 13: "name (1).ext", "name (2).ext", ...). */
public final class FileFactory {
    public static File createUnique(String dir, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File file = new File(dir, name);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, base + " (" + n + ")" + ext);
        }
        return file;
    }
}
