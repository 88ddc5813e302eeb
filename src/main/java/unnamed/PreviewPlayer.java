package unnamed;

import android.media.MediaPlayer;

/**
 * The file browser's row preview: one MediaPlayer at a time (FileClickListener starts it), the
 * path it plays and the task that resets the row's icon when it ends or is stopped.
 */
public final class PreviewPlayer {
    public static MediaPlayer mediaPlayer;
    public static String currentPath;
    public static Runnable completionCallback;

    /** Stops and releases the preview, and resets its row's icon. */
    public static void stop() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        currentPath = null;
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                // not started yet
            }
            player.release();
        }
        Runnable callback = completionCallback;
        completionCallback = null;
        if (callback != null) {
            callback.run();
        }
    }
}
