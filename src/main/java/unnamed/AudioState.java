package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;

import java.io.File;

/**
 * State of the home-screen widget's recorder and player, shared by the widget, its services and
 * their threads (PlaybackCommand).
 */
public final class AudioState {
    public static volatile boolean recording = false;
    public static volatile boolean playing = false;
    public static volatile float elapsedSeconds = 0f;
    public static volatile MediaPlayer player;
    /** The widget's last finished recording. */
    public static volatile File lastRecording;

    private AudioState() {
    }

    public static boolean hasRecording() {
        File f = lastRecording;
        return f != null && f.exists();
    }

    public static boolean hasPermissions(Context context) {
        return context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /** The recording thread ends its loop and finishes the file. */
    public static void stopRecording() {
        recording = false;
    }

    public static void stopPlayback() {
        playing = false;
        MediaPlayer mp = player;
        if (mp != null) {
            try {
                mp.stop();
            } catch (Exception e) {
                ErrorLogger.log(e, "widgetstopplay");
            }
        }
    }
}
