/*
 * Handles clicks on a file row in the browser. When value is 0, the file's absolute path goes to
 * the owning BrowserActivity's fileSelector. Any other value toggles an audio preview through
 * PreviewPlayer's shared static state. The preview stops any playback, stores this path and a
 * TaskRunner as the completion callback, prepares a new MediaPlayer asynchronously and shows the
 * holder's playing icon on the clicked view.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import io.pellalix.wavstudio.activities.BrowserActivity;

import java.io.File;

public final class FileClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 selects or opens the file, and any other value toggles its
     * audio preview.
     */
    public final int value;
    public final BrowserRowHolder holder;
    public final File file;

    public FileClickListener(BrowserRowHolder browserRowHolder, File file, int value) {
        this.value = value;
        this.holder = browserRowHolder;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        switch (this.value) {
            case 0: {
                BrowserActivity browserActivity = (BrowserActivity)this.holder.listAdapter.owner;
                int mode = BrowserActivity.mode;
                String absolutePath = this.file.getAbsolutePath();
                int fileOpStatus = browserActivity.fileSelector.select(absolutePath);
                // Status 0 finishes the selection, 1 opens only this file, and any other status
                // does nothing.
                if (fileOpStatus == 0) {
                    browserActivity.onSelectionDone();
                } else if (fileOpStatus == 1) {
                    browserActivity.openFiles(new String[]{absolutePath});
                }
                return;
            }
            default: {
                // A second click on the file being previewed stops playback
                if (this.file.getAbsolutePath().equals(PreviewPlayer.currentPath)) {
                    PreviewPlayer.stop();
                } else {
                    TaskRunner taskRunner = new TaskRunner(this, view, 6, false);
                    try {
                        // Stops the earlier preview, if any, before PreviewPlayer's static fields
                        // are replaced with this file's player, path and callback.
                        PreviewPlayer.stop();
                        PreviewPlayer.currentPath = this.file.getAbsolutePath();
                        PreviewPlayer.completionCallback = taskRunner;
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        PreviewPlayer.mediaPlayer = mediaPlayer;
                        PreviewPlayer.mediaPlayer.setOnCompletionListener(new CompletionListener(0, taskRunner));
                        PreviewPlayer.mediaPlayer.setDataSource(this.file.getAbsolutePath());
                        PreviewPlayer.mediaPlayer.setOnPreparedListener(new PreparedListener());
                        PreviewPlayer.mediaPlayer.prepareAsync();
                    }
                    catch (Exception exception) {
                        // A failure during setup, such as a bad data source, is only logged, and
                        // the icon below is still switched.
                        ErrorLogger.log(exception, "");
                    }
                    ((ImageView)view).setImageDrawable(this.holder.playingIcon);
                }
                return;
            }
        }
    }
}
