package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.pellalix.wavstudio.R;

/**
 * The editor's status line (EditorActivity.statusController, read as editState, exportState and
 * exportDialog): the message and percentage of the running job, posted to the host's status view,
 * and the cancel flag that jobs poll. It also holds the screen's ad container (target).
 */
public final class LoadCallback {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Activity host;
    public Activity activity;
    public Object target;
    public Object adContainer;
    public String message = "";
    public int progress = -1;
    public boolean visible;
    public boolean cancelled;
    public Object lastExport;
    /** A progress panel (title 2131362304, count 2131362303, bar 2131362302) that ActionRunnable 18 resets; null without one. */
    public Object view;
    /** 0 the status line; 1 the interstitial load callback of target (a SafeTaskHolder). */
    public int kind;
    /** The converter's view group that holds the progress panel (InflateTask inflates it once). */
    public Object container;
    public boolean inflated;

    public LoadCallback() {
    }

    public LoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Starts a new job: not cancelled, no progress yet. */
    public final void reset() {
        cancelled = false;
        progress = -1;
        message = "";
        post();
    }

    public final void setMessage(String text) {
        message = text;
        post();
    }

    public final void showMessage(String text) {
        message = text;
        visible = true;
        post();
    }

    public final void showProgress(String text, int percent) {
        message = text;
        progress = percent;
        visible = true;
        post();
    }

    /** A message with no percentage. */
    public final void showProgress(String text) {
        showMessage(text);
    }

    public final void hide() {
        visible = false;
        post();
    }

    public final void refresh() {
        post();
    }

    /** The converter's progress panel goes in its progress_container. */
    public final void ensureContainer() {
        if (activity != null) {
            container = activity.findViewById(R.id.progress_container);
        }
    }

    /** A job's progress (ConvertTask 0): the text and percentage. */
    public final void onProgress(String text, int percent) {
        showProgress(text, percent);
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final void onExported(Object fileItem) {
        lastExport = fileItem;
        Timeline.encode(host instanceof io.pellalix.wavstudio.activities.EditorActivity
                ? (io.pellalix.wavstudio.activities.EditorActivity) host : null, (FileItem) fileItem);
        hide();
    }

    /** The host is set; the ad container given as target is the screen's ad slot. */
    public final void setup() {
        if (adContainer == null) {
            adContainer = target;
        }
        refresh();
    }

    public final void load() {
        setup();
    }

    private void post() {
        final Activity a = host != null ? host : activity;
        if (a == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                TextView status = a.findViewById(R.id.editor_status);
                if (status != null) {
                    status.setText(progress >= 0 ? message + " " + progress + "%" : message);
                    status.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                if (view != null) {
                    View panel = (View) view;
                    ((TextView) panel.findViewById(R.id.progress_callback_title)).setText(message);
                    ((TextView) panel.findViewById(R.id.progress_callback_count)).setText(progress >= 0 ? progress + "%" : "");
                    ProgressBar bar = panel.findViewById(R.id.progress_callback_bar);
                    bar.setVisibility(progress >= 0 ? View.VISIBLE : View.INVISIBLE);
                    bar.setProgress(Math.max(0, progress));
                }
            }
        });
    }
}
