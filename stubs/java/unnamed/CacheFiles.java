package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for GMA program-cache file helpers (directories, files, FIPS check) */
public final class CacheFiles {
    /** Makes the directory; with clear set, empties it first. */
    public static void prepareDirectory(File dir, boolean clear) {
        if (clear) deleteRecursively(dir);
        dir.mkdirs();
    }

    /** No BoringCrypto FIPS module here, so HMAC is allowed. */
    public static boolean isFipsAllowed(int kind) {
        return true;
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        file.delete();
    }

    public static File resolve(File dir, String name) {
        return new File(dir, name);
    }

    public static File resolveFile(String dirName, String fileName, File root) {
        return new File(new File(root, dirName), fileName);
    }

    public static boolean writeBytes(File file, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
