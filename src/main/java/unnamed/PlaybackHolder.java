package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

/**
 * The preview playback state of an effect tool (TrackTask.playback): running/active while the
 * preview plays, pending while one is asked for, stopRequested to end it, released once the tool
 * is gone.
 */
public final class PlaybackHolder {
    public final Context context;
    public volatile boolean running;
    public volatile boolean active;
    public volatile boolean pending;
    public volatile boolean playing;
    public volatile boolean stopRequested;
    public volatile boolean released;

    /** The preview loop (TaskDispatcher2 1): the effect that processes it, paused, whether processing is on, where it posts its end, audio focus (primary AudioManager, secondary listener). */
    public AudioEffect processor;
    public volatile boolean paused;
    public volatile boolean processingEnabled = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AudioFocusHolder focusHolder;

    public PlaybackHolder(Context context) {
        this.context = context;
        this.focusHolder = new AudioFocusHolder(context, context.getSystemService(Context.AUDIO_SERVICE), 0, false);
        this.focusHolder.secondary = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int change) {
                if (change < 0) {
                    paused = true;
                }
            }
        };
    }
}
