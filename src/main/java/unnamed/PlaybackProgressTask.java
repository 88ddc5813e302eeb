package unnamed;

import android.content.Context;

/** posts the player position every 100 ms to the editor's status line (ActivityHolder 28). */
public class PlaybackProgressTask {
    public LoadCallback callback;
    public Context context;
    public AudioDecoder source;
}
