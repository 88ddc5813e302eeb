package unnamed;

import android.media.MediaPlayer;

/** Starts a MediaPlayer once it is prepared (browser preview; TaskRunner 22's holder). */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Object holder;

    public PreparedListener() {
        this.holder = null;
    }

    public PreparedListener(Object holder) {
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
