package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.track.TrackWrapper;

/**
 * One launch of an effect on the current track (EditorActivity.toolTask, read as
 * overlayController/PlaybackController): the effect gets the track's audio, then its controls;
 * start() shows the tool panel whose preview button plays the selection through the effect
 * (ActionRunnable 12), whose apply button runs the given task (SwitchTask 1, which hands
 * EditorTask 14 to the worker) and whose cancel button (2131362048) closes it.
 */
public final class TrackTask {
    public final AppCompatActivity activity;
    public final Context context;
    public final AudioEffect effect;
    public final AudioDecoder session;
    public final boolean noProgress;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TrackWrapper track;
    public final AudioObject audio;
    public final SelectionRange selection = WaveformView.viewport;
    public final PlaybackHolder playback;
    public final ControlPanel controlHost;
    public boolean channelChoice;
    public volatile boolean cancelled;
    public boolean showing;
    public View panel;
    public Runnable pendingStart;
    public Runnable task;
    public AdContainer adContainer;
    public boolean locked;
    public boolean zoomed;
    public Object current;

    public TrackTask(AppCompatActivity activity, AudioEffect effect, AudioDecoder session, boolean noProgress) {
        this.activity = activity;
        this.context = activity;
        this.effect = effect;
        this.session = session;
        this.noProgress = noProgress;
        this.track = session.getSelectedTrack();
        this.audio = track.audio;
        this.playback = new PlaybackHolder(activity);
        this.playback.processor = effect;
        // The effect reads the channel count from the audio while it builds its controls.
        effect.setAudioObject(audio);
        this.controlHost = new ControlPanel(activity);
        effect.addControls(controlHost);
        this.channelChoice = effect.canHandle(true, true);
    }

    /** Shows the tool panel; apply runs when the apply button is pressed. */
    public final void start(final Runnable apply) {
        pendingStart = apply;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(effect.getTitle());
        box.addView(title);
        if (controlHost.getParent() != null) {
            ((ViewGroup) controlHost.getParent()).removeView(controlHost);
        }
        box.addView(controlHost);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(button(2131362048, android.R.string.cancel, v -> hide()));
        buttons.addView(button(R.id.editor_tool_preview, R.string.browser_preview, v -> {
            // A second press stops the preview that plays.
            if (playback.playing) {
                playback.playing = false;
            } else {
                new Thread(new ActionRunnable((Runnable) () -> playback.playing = false, 12, this)).start();
            }
        }));
        buttons.addView(button(R.id.editor_tool_apply, R.string.editor_apply, v -> {
            hide();
            apply.run();
        }));
        box.addView(buttons);
        panel = box;
        ViewGroup container = activity.findViewById(R.id.editor_tool_container);
        container.removeAllViews();
        container.addView(box);
        container.setVisibility(View.VISIBLE);
        showing = true;
    }

    private Button button(int id, int text, View.OnClickListener onClick) {
        Button button = new Button(activity);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    /** Closes the panel and stops a running preview. */
    public final void hide() {
        playback.stopRequested = true;
        playback.playing = false;
        playback.running = false;
        playback.active = false;
        showing = false;
        if (panel != null && panel.getParent() != null) {
            ViewGroup container = (ViewGroup) panel.getParent();
            container.removeView(panel);
            container.setVisibility(View.GONE);
        }
    }
}
