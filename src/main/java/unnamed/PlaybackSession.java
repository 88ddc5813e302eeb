package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.usb.UsbMicrophone;

import java.io.File;

/**
 * The editor's recorder (EditorActivity.recorder, read as recordingController): the raw file that
 * a recording into the editor writes (ActionRunnable 15) before it is spliced into the current
 * track (ActivityHolder 13), the USB microphone, and the recording and monitoring flags.
 */
public final class PlaybackSession {
    public final EditorActivity activity;
    public final AudioDecoder source;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final UsbMicrophone microphone;
    public final File file;
    public float volume = 1.0f;
    public volatile boolean recording;
    public volatile boolean playing;
    public volatile boolean finished;
    public volatile boolean pending;
    public boolean monitoring;
    public boolean pauseOnStart;
    public boolean busy;

    public PlaybackSession(EditorActivity activity, AudioDecoder source) {
        this.activity = activity;
        this.source = source;
        this.microphone = new UsbMicrophone(activity);
        this.file = new File(StorageUtils.tempDir(activity), "editor_recording.raw");
    }

    public final void stopRecording() {
        recording = false;
    }

    public final void stopPlayback() {
        playing = false;
    }

    public final void stop() {
        stopRecording();
        stopPlayback();
    }

    /** Drops what was recorded and not inserted. */
    public final void reset() {
        finished = false;
        pending = false;
        file.delete();
    }
}
