/*
 * Performs one of eight small actions on a target object, chosen by kind, with the boolean flag as
 * its only argument. The branches report a finished conversion, reset editor playback and start
 * worker tasks, post export completion, enable a toggle, record an ad click, run a request, switch
 * a state, or update a player's muted flag. The target must be the type its kind expects, or the
 * cast fails.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.service.WorkerService;

import java.util.Map;

public final class SwitchTask implements Runnable {
    public final Object target;
    public final int kind;
    public final boolean flag;

    public SwitchTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                ConversionJob job = (ConversionJob) target;
                boolean cancelled = job.cancelled;
                Context context = job.context;

                // A cancelled job shows nothing. Otherwise flag chooses between a toast naming the
                // output file plus a saved-file notice, and a single fixed-message toast.
                if (!cancelled) {
                    if (flag) {
                        Toast.makeText(context, context.getString(2131952082) + " " + PathFormatter.displayName(job.outputFile.getAbsolutePath()), job.toastDuration).show();
                        MessageUtils.showFileSaved(context, job.outputFile.getAbsolutePath());
                    } else {
                        Toast.makeText(context, 2131952152, job.toastDuration).show();
                    }
                }
                break;
            case 1:
                EditorActivity activity = (EditorActivity) target;
                if (1 == 0 && flag) {
                    activity.startReload();
                } else {
                    TrackTask overlayController = activity.toolTask;
                    PlaybackHolder playbackHolder = overlayController.playback;
                    // Both playback flags are cleared and the status is reset before the worker
                    // service starts the editor task with kind 14.
                    playbackHolder.active = false;
                    playbackHolder.pending = false;
                    activity.statusController.reset();
                    WorkerService.start(activity, new EditorTask(activity, 14));
                }
                break;
            case 2:
                AudioExportTask exportTask = (AudioExportTask) target;
                Timeline exporter = exportTask.exporter;
                // When flag is false, a runnable wrapping this task is posted ahead of onFinish on
                // the exporter's handler.
                if (!flag) {
                    exporter.handler.post(new ActivityHolder(29, this));
                }

                exporter.handler.post(exportTask.onFinish);
                break;
            case 3:
                ((ToggleTarget) target).setEnabled(flag);
                break;
            case 4:
                AdHolder adHolder = (AdHolder) target;
                BinderStub2 adView = adHolder.adView;
                // Without an ad view the click cannot be recorded, so only a warning is logged.
                if (adView == null) {
                    MessageUtils.logWarning("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                } else {
                    ClickHandler clickHandler = adHolder.clickHandler;
                    View view = ((AdViewWrapper) adView).getView();
                    Map assetViews = ((AdViewWrapper) adHolder.adView).getAssetViews();
                    Map imageViews = ((AdViewWrapper) adHolder.adView).getImageViews();
                    ImageView.ScaleType scaleType = adHolder.getScaleType();
                    clickHandler.recordClick(null, view, assetViews, imageViews, this.flag, scaleType, 0);
                }
                break;
            case 5:
                RequestTask requestTask = (RequestTask) target;
                // The start time lets the failure report carry the elapsed milliseconds; only
                // NullPointerException is caught, so any other exception escapes run.
                long startTime = System.currentTimeMillis();

                try {
                    RequestTask.create(requestTask.config, requestTask.url, flag, requestTask.options).execute();
                } catch (NullPointerException e) {
                    requestTask.logger.report(2027, System.currentTimeMillis() - startTime, e);
                }
                break;
            case 6:
                ((StateSwitcher) target).switchTo(flag, false);
                break;
            default:
                EventTarget eventTarget = (EventTarget) target;
                SurfacePlayer session = ((VideoSurfaceCallback) eventTarget.owner).owner;
                // Only a real change of the muted flag records a stats event and flushes, so
                // repeated calls with the same flag report nothing.
                if (session.muted != flag) {
                    session.muted = flag;
                    StatsReporter reporter = session.reporter;
                    reporter.record(23, new StatsEvent(24));
                    reporter.flush();
                }
        }

    }
}
