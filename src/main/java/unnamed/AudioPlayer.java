package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

/**
 * The editor's player. play() runs the playback loop (TaskRunner kind 3) on its own thread: the
 * selection, or the cursor to the end, through an AudioTrack, repeated while the decoder loops.
 * position is the playing frame of the timeline, -1 when nothing plays.
 */
public final class AudioPlayer {
    public static volatile double position = -1.0;
    public static volatile double startPosition = -1.0;
    public static volatile boolean playing;
    public static volatile boolean started;
    public final Context context;
    public final AudioDecoder decoder;
    public final AudioFocusHolder focus;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LevelMeterView meter;
    public PlotRenderer waveformState;
    public volatile boolean paused;
    public volatile boolean running;
    public int updateInterval = 512;
    public double chunkSize = 512.0;
    public float[] buffer = new float[0];
    public Thread thread;

    public AudioPlayer(Context context, AudioDecoder decoder) {
        this.context = context;
        this.decoder = decoder;
        this.focus = new AudioFocusHolder(context, context.getSystemService(Context.AUDIO_SERVICE), 0, false);
        this.focus.secondary = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int change) {
                // Another app taking the output pauses this one.
                if (change < 0) {
                    paused = true;
                }
            }
        };
    }

    /** Resumes a paused playback, or starts one that posts onFinish when it ends. */
    public final void play(Runnable onFinish) {
        if (running && paused) {
            paused = false;
            playing = true;
            return;
        }
        stop();
        paused = false;
        running = true;
        thread = new Thread(new TaskRunner(onFinish, 3, this));
        thread.start();
    }

    public final void stop() {
        playing = false;
        paused = false;
        Thread t = thread;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000L);
            } catch (InterruptedException e) {
                ErrorLogger.log(e, "player-stop");
            }
        }
        thread = null;
    }

    /** The loop has ended: nothing plays any more. */
    public final void onStopped() {
        playing = false;
        paused = false;
        running = false;
    }

    public final void setVisualizer(PlotRenderer visualizer) {
        waveformState = visualizer;
    }
}
