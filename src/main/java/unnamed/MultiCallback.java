/*
 * Implements several single-method callback interfaces in one class and picks its behaviour from
 * the id given at construction. dispatch casts its argument to a listener type chosen by id and
 * calls one event method. Id 13 instead refreshes a banner ad, and the default branch starts video
 * lifecycle callbacks. Extractor creation, module version lookups, JSON parsing and resource
 * destruction are plain delegations, while onError and onComplete do nothing. The static createSet
 * returns a one-element listener set only while a verbose-logging flag is on.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzs;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class MultiCallback implements ExtractorSetFactory, ListenerAction, Initializable, JsonResponseParser, ResourceDestroyer, VersionProvider
{
    /**
     * Used only by dispatch to pick a branch.
     */
    public final int id;
    public MultiCallback(int i)
    {
        id = i;
    }

    @Override
    public final void onError(Throwable th)
    {
    }

    @Override
    public final void onComplete()
    {
    }

    public static final Set createSet(EventTarget listener, Executor listenerExecutor)
    {
        // The flag is read on every call. When it is off, an empty immutable set is returned.
        if (((Boolean)VerboseLogFlags.verboseLogEnabled.get()).booleanValue())
        {
            return Collections.singleton(new ResultPair(listener, listenerExecutor));
        }
        return Collections.emptySet();
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map)
    {
        AtomicInteger atomicInteger = IdSource.COUNTER;
        StreamExtractor streamExtractor = new StreamExtractor();
        FrameExtractor frameExtractor = new FrameExtractor();
        Object factory = ConfigurableExtractor.FACTORY;
        ConfigurableExtractor configurableExtractor = new ConfigurableExtractor(ParserFactories.DEFAULT, 32, ArrayTextValues.EMPTY);
        // A fresh array of three new extractors is built on every call, always in this order. uri
        // and map are not read.
        return new ContainerExtractor[] { streamExtractor, frameExtractor, configurableExtractor };
    }

    @Override
    public final int getStatus(Context context, String str)
    {
        // Both status methods pass their arguments straight to ModuleLoader; only
        // getStatusWithFlag forwards the boolean.
        return ModuleLoader.getLocalVersion(context, str);
    }

    @Override
    public final int getStatusWithFlag(Context context, String str, boolean z)
    {
        return ModuleLoader.getRemoteVersion(context, str, z);
    }

    @Override
    public final void dispatch(Object obj)
    {
        // Ids 5 to 23 each select a named branch. Any other id, including 0 to 4, falls to the
        // default branch. An argument of the wrong type throws ClassCastException.
        switch (id)
        {
            case 5:
                ((AdClickListener) obj).onAdClicked();
                return;
            case 6:
                ((AdCloseListener) obj).onAdClosed();
                return;
            case 7:
                ((AdOpenListener) obj).onAdOpened();
                return;
            case 8:
                ((AdOpenListener) obj).onAdLeftApplication();
                return;
            case 9:
                ((AdImpressionListener) obj).onAdImpression();
                return;
            case 10:
                ((AdLoadListener) obj).onAdLoaded();
                return;
            case 11:
                ((AdPlaybackListener) obj).onPlaybackStarted();
                return;
            case 12:
                ((AdPlaybackListener) obj).onPlaybackStopped();
                return;
            case 13:
                // The manager's monitor is held across size selection, loading and resetting the
                // flag.
                BannerAdManager manager = (BannerAdManager) (BannerRefreshTarget) obj;
                synchronized (manager) {
                    if (manager.loader.isReady()) {
                        final zzs zzs = manager.requestState.adSize;
                        final AdTemplate o = manager.template;
                        // The template's preferred size is used only when a template with such a
                        // size exists and the request state marks its size as coming from the
                        // template. Otherwise the size saved in the request state is applied
                        // again.
                        if (o != null && o.getPreferredSize() != null && manager.requestState.sizeFromTemplate) {
                            manager.setAdSize(MessageUtils.createAdSize(manager.context, Collections.singletonList(manager.template.getPreferredSize())));
                        }
                        else {
                            manager.setAdSize(zzs);
                        }
                        final BannerRequestState l = manager.requestState;
                        // refreshing is true only around loadAd and is cleared after it, also when
                        // RemoteException is caught and logged.
                        l.refreshing = true;
                        try {
                            manager.loadAd(l.adRequest);
                        }
                        catch (RemoteException ex) {
                            MessageUtils.logWarning("Failed to refresh the banner ad.");
                        }
                        manager.requestState.refreshing = false;
                    }
                    else {
                        final AdLoaderState b = manager.loader;
                        final ErrorSource j = b.errorSource;
                        // When the loader is not ready, no load is attempted, and the listener
                        // receives the error source's current error.
                        b.listener.onAdFailedToLoad(j.getError());
                    }
                    return;
                }
            case 14:
                ((AdRewardListener) obj).onRewarded();
                return;
            case 15:
                ((AdVideoListener) obj).onVideoStarted();
                return;
            case 16:
                ((AdVideoCompletionListener) obj).onVideoCompleted();
                return;
            case 17:
                ((AdMetadataListener) obj).onAdMetadataChanged();
                return;
            case 18:
                ((AppEventListener) obj).onAppEvent();
                return;
            case 19:
                ((AdFailureListener) obj).onAdFailed();
                return;
            case 20:
                ((AdSwipeListener) obj).onAdSwiped();
                return;
            case 21:
                ((AdLifecycleListener) obj).onAdEnded();
                return;
            case 22:
                ((AdRequestListener) obj).onRequestSent();
                return;
            case 23:
                final VideoController endController = ((VideoAdHolder) obj).source.getVideoController();
                // Callbacks stay null when there is no controller or fetching them throws
                // RemoteException, and then nothing is called.
                VideoLifecycleCallbacks endCallbacks = null;
                if (endController != null) {
                    try {
                        endCallbacks = endController.getVideoLifecycleCallbacks();
                    }
                    catch (RemoteException ex2) {}
                }
                if (endCallbacks != null) {
                    try {
                        endCallbacks.onVideoEnd();
                    }
                    catch (RemoteException ex3) {
                        MessageUtils.logError("Unable to call onVideoEnd()", ex3);
                    }
                }
                return;
            default:
                // Follows the same steps as id 23 but calls onVideoStart.
                final VideoController startController = ((VideoAdHolder) obj).source.getVideoController();
                VideoLifecycleCallbacks startCallbacks = null;
                if (startController != null) {
                    try {
                        startCallbacks = startController.getVideoLifecycleCallbacks();
                    }
                    catch (RemoteException ex4) {}
                }
                if (startCallbacks != null) {
                    try {
                        startCallbacks.onVideoStart();
                    }
                    catch (RemoteException ex5) {
                        MessageUtils.logError("Unable to call onVideoEnd()", ex5);
                    }
                }
        }
    }

    @Override
    public final Object parseResponse(JSONObject jsonObject)
    {
        // Wraps the JSON object in a new ParsedResponse on every call.
        return new ParsedResponse(jsonObject);
    }

    @Override
    public final void destroy(Object obj)
    {
        ((DestroyableResource) obj).destroy();
    }
}
