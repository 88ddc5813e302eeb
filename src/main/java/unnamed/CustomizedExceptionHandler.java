package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import io.pellalix.wavstudio.application.DefaultApplication;

/**
 * The app's uncaught-exception handler: writes the stack trace to a file in the folder it is
 * named with (under the app's data folder), then hands the exception to the previous handler.
 */
public class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final String folderName;
    private final Thread.UncaughtExceptionHandler previous;

    public CustomizedExceptionHandler(String folderName) {
        this.folderName = folderName;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (DefaultApplication.appInfo != null) {
                File dir = new File(DefaultApplication.appInfo.dataDir, folderName);
                dir.mkdirs();
                try (PrintWriter w = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
                    ex.printStackTrace(w);
                }
            }
        } catch (Exception ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
