package unnamed;

import android.media.MediaPlayer;

/**
 * MediaPlayer completion by kind: 0 ends the browser's row preview (PreviewPlayer, whose callback
 * resets the row icon); 1 releases the player of a MediaPlayerHolder.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    public CompletionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (kind) {
            case 0:
                PreviewPlayer.stop();
                break;
            default:
                mp.release();
                break;
        }
    }
}
