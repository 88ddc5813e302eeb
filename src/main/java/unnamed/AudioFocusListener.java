package unnamed;

import android.media.AudioManager;

/** the players' audio-focus listener (TaskRunner 3/18 request and abandon focus with it); losing focus pauses. */
public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public volatile boolean lost;

    @Override
    public void onAudioFocusChange(int focusChange) {
        lost = focusChange < 0;
    }
}
