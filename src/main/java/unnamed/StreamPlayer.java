package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.pellalix.wavstudio.objects.AudioObject;
import java.io.File;

/** plays one raw PCM file through an AudioTrack (TaskRunner 18); the file's format is its audio object, encoding its bits per sample. */
public class StreamPlayer {
    public Context context;
    public File file;
    public AudioObject audio;
    public int encoding = 16;
    public AudioFocusHolder focus;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean playing;
    public volatile boolean paused;
    public volatile boolean running;
}
