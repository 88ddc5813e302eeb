package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Stand-in for GMA jar signature check: every entry of the jar must be signed */
public final class JarVerifier {
    public static boolean verify(File file) throws GeneralSecurityException {
        try (JarFile jar = new JarFile(file, true)) {
            byte[] buffer = new byte[8192];
            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                JarEntry entry = e.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                        // reading checks the digest
                    }
                }
                if (entry.getCodeSigners() == null) return false;
            }
            return true;
        } catch (IOException | SecurityException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
