package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.pellalix.wavstudio.activities.RecordActivity;
import io.pellalix.wavstudio.usb.UsbMicrophone;

/**
 * State of RecordActivity's recorder, shared with the recording thread (TaskDispatcher2 kind 5):
 * recording runs the read loop, paused drops data, progress is the recorded time in seconds.
 */
public final class RecorderController {
    public final RecordActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final UsbMicrophone usbMic;
    public volatile boolean recording = false;
    public volatile boolean paused = false;
    public volatile boolean monitoring = false;
    public volatile boolean active = false;
    public volatile float gain = 1f;
    public volatile float progress = 0f;
    public volatile long bytesWritten = 0L;
    public volatile View visualizer;

    public RecorderController(RecordActivity activity) {
        this.activity = activity;
        this.usbMic = new UsbMicrophone(activity);
    }

    /** Ends the read loop; a USB stream blocks in native code until it is stopped. */
    public void stop() {
        recording = false;
        paused = false;
        usbMic.stopStreaming();
    }

    public void onRecordingStopped() {
        recording = false;
        paused = false;
    }

    public void release() {
        stop();
        visualizer = null;
    }
}
