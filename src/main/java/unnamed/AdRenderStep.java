/*
 * Runs one of two ad steps picked by kind, using five untyped slots whose meaning depends on that
 * kind. Kind 0 builds a view intent for a URI and loads an ad operation through the render
 * context's ad system. It then attaches overlay info to a holder and returns an already completed
 * result. Any other kind continues a queued load after a prior load result. It follows a redirect,
 * or starts a load from the queue's factory when the queue is free, or else falls back to the
 * loader executor.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzy;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzbvk;

import java.util.concurrent.Executor;

public final class AdRenderStep implements AdRenderer {
    public final Object second;
    public final Object first;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Selects the branch in render: 0 casts the slots to the overlay types and every other value
     * to the queued-load types, so a slot of the wrong type fails with ClassCastException.
     */
    public final int kind;

    public AdRenderStep(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final ListenableResult render(Object input) {
        switch (this.kind) {
            case 0:
                AdRenderContext renderContext = (AdRenderContext) this.first;
                Uri uri = (Uri) this.second;
                RequestData requestData = (RequestData) this.third;
                ResponseData responseData = (ResponseData) this.fourth;
                OverlayConfig overlayConfig = (OverlayConfig) this.fifth;

                try {
                    // The builder's intent field is cast to Intent, and the URI set next becomes
                    // that intent's data.
                    Intent intent = (Intent) new SessionIntentBuilder(0).build().intent;
                    intent.setData(uri);
                    zzc launchIntent = new zzc(intent, null);
                    AdOverlayHolder overlayHolder = new AdOverlayHolder();
                    AdRequestWrapper request = new AdRequestWrapper(requestData, responseData, null);
                    LaunchOptions launchOptions = new LaunchOptions(renderContext, overlayHolder, 27, false);
                    AdExecutor adExecutor = new AdExecutor(launchOptions, null, 12, false);
                    AdOperation operation = ((AdSystem) renderContext.system).load(request, adExecutor);
                    AdOverlayBinder overlayBinder = (AdOverlayBinder) operation.wrapper.get();
                    VersionInfoParcel versionInfo = new VersionInfoParcel(0, 0, false);
                    AdOverlayInfoParcel overlayInfo = new AdOverlayInfoParcel(launchIntent, null, overlayBinder, null, versionInfo, null, null, overlayConfig.extra);
                    // Overlay info is attached only after the load, because the info needs the
                    // binder that the operation's wrapper yields.
                    overlayHolder.setOverlayInfo(overlayInfo);
                    ((AdViewDelegate) renderContext.view).setState(2, 3);
                    return FutureUtils.completed(operation.toResult());
                } catch (Throwable e) {
                    MessageUtils.logError("Error in CustomTabsAdRenderer", e);
                    throw e;
                }
            default:
                FileListRequest listRequest = (FileListRequest) this.first;
                SafeTaskHolder taskHolder = (SafeTaskHolder) this.second;
                AdLoaderParams params = (AdLoaderParams) this.third;
                AdSetup setup = (AdSetup) this.fourth;
                AdEventSink eventSink = (AdEventSink) this.fifth;
                // A null input skips all queue handling and runs the executor with the original
                // task holder.
                AdLoadResult result = (AdLoadResult) input;
                if (result != null) {
                    AdSetup config = params.config;
                    SafeTaskHolder paramsHolder = params.taskHolder;
                    zzm options = params.options;
                    String adUnitId = params.adUnitId;
                    Executor executor = params.executor;
                    zzy extras = params.extras;
                    AdInfo info = result.info;
                    // Copies every field of params except info, which is taken from the result.
                    AdLoaderParams updatedParams = new AdLoaderParams(config, paramsHolder, options, adUnitId, executor, extras, info);
                    // With a redirect, the pending result is cleared, the updated params are
                    // queued, and the redirect is handled instead of a new load.
                    if (result.redirect != null) {
                        listRequest.pendingResult = null;
                        ((LoadQueue) listRequest.queue).enqueue(updatedParams);
                        return listRequest.handleResponse(result.redirect, taskHolder);
                    }

                    LoadQueue queue = (LoadQueue) listRequest.queue;
                    QueuedLoad queuedLoad;
                    // Setting the state and checking whether the queue is busy happen inside one
                    // lock on the queue.
                    synchronized (queue) {
                        queue.state = 2;
                        if (queue.isBusy()) {
                            queuedLoad = null;
                        } else {
                            queuedLoad = ((RequestFactory) queue.factory).create(updatedParams);
                        }
                    }

                    // A non-null load means the queue was free, so its future is transformed by a
                    // request callback on the request's executor.
                    if (queuedLoad != null) {
                        listRequest.pendingResult = null;
                        return FutureUtils.transform(queuedLoad, new RequestCallback(15, listRequest), (Executor) listRequest.executor);
                    }

                    ((LoadQueue) listRequest.queue).enqueue(updatedParams);
                    // The queue was busy, so after the params are queued a fresh task holder is
                    // built from the old holder's config and the result's raw ad.
                    AdUnitConfig unitConfig = (AdUnitConfig) taskHolder.config;
                    zzbvk rawAd = result.rawAd;
                    taskHolder = new SafeTaskHolder(unitConfig, rawAd, 29, false);
                }

                ListenableResult loadResult = ((AdExecutor) listRequest.loader).execute(taskHolder, setup, eventSink);
                // Set after execute is called, so pendingResult holds the sink of the load now
                // running.
                listRequest.pendingResult = eventSink;
                return loadResult;
        }
    }

}
