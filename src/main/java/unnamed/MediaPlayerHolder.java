package unnamed;

import android.media.MediaPlayer;

/** holds the one MediaPlayer that TaskRunner 22 replaces on each play. */
public class MediaPlayerHolder {
    public MediaPlayer player;
}
