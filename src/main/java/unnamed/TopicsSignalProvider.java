/*
 * Supplies the topics signal for an ad request as a future, and falls back to an immediate
 * placeholder signal whenever any gate fails. The gates are checked in order: the feature flag,
 * stored consent, request type, a minimum client version, a minimum SDK level and an optional
 * package allowlist, all read from the shared flag store. When every gate passes, the fetch is
 * bounded by the configured timeout and its result is transformed. Any Throwable is routed to a
 * callback bound to this provider, and the whole chain is bounded by the same timeout again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TopicsSignalProvider implements TimedSource
{
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public final BackgroundExecutor executor;
    public final AdRequestConfig configProvider;
    public final TopicsSignalSource topicsSignalSource;
    public final TopicsConsentStorage topicsStorage;
    public final VersionInfoParcel versionInfo;
    
    public TopicsSignalProvider(final TopicsConsentStorage topicsStorage, final Context context, final BackgroundExecutor executor, final ScheduledExecutorService executorService, final TopicsSignalSource topicsSignalSource, final AdRequestConfig configProvider, final VersionInfoParcel versionInfo) {
        super();
        this.topicsStorage = topicsStorage;
        this.context = context;
        this.executor = executor;
        this.scheduler = executorService;
        this.topicsSignalSource = topicsSignalSource;
        this.configProvider = configProvider;
        this.versionInfo = versionInfo;
    }
    
    @Override
    public ListenableResult getTopicsSignal() {
        final SharedComponents instance = SharedComponents.INSTANCE;
        if ((Boolean)instance.tertiary.get(PatternFlags.TOPICS_SIGNAL_ENABLED)) {
            final TopicsConsentStorage storage = this.topicsStorage;
            // The preferences are read only after ensureInitialized, and a null preferences object
            // still counts as no consent.
            storage.ensureInitialized();
            // Topics are only used while the stored consent has not expired
            boolean consented;
            synchronized (storage.lock) {
                final SharedPreferences preferences = storage.preferences;
                // A missing expiry reads as 0, which is always before now, so no stored expiry
                // means no consent.
                consented = preferences != null
                        && preferences.getLong("topics_consent_expiry_time_ms", 0L) >= System.currentTimeMillis()
                        && storage.preferences.getBoolean("is_topics_ad_personalization_allowed", false)
                        && !storage.personalizationRestricted;
            }
            if (consented
                    && (!(Boolean)instance.tertiary.get(PatternFlags.TOPICS_REQUEST_TYPE_CHECK) || this.configProvider.request.requestType != 2)
                    && this.versionInfo.c >= (Integer)instance.tertiary.get(PatternFlags.TOPICS_MIN_CLIENT_VERSION)
                    && Build.VERSION.SDK_INT >= (Integer)instance.tertiary.get(PatternFlags.TOPICS_MIN_SDK_VERSION)) {
                boolean allowed = true;
                if ((Boolean)instance.tertiary.get(PatternFlags.TOPICS_PACKAGE_ALLOWLIST_ENABLED)) {
                    final String allowlist = (String)instance.tertiary.get(PatternFlags.TOPICS_PACKAGE_ALLOWLIST);
                    // The allowlist is split on commas with no trimming, so an entry must equal
                    // the package name exactly: "a.b, c.d" leaves " c.d", which does not match
                    // c.d. An empty or null list allows nothing.
                    allowed = !TextUtils.isEmpty(allowlist) && Arrays.asList(allowlist.split(",")).contains(this.context.getPackageName());
                }
                if (allowed) {
                    ListenableResult listenableResult;
                    try {
                        listenableResult = FutureUtils.withTimeout(this.topicsSignalSource.fetch(false), (Integer)instance.tertiary.get(PatternFlags.TOPICS_SIGNAL_TIMEOUT_MS), TimeUnit.MILLISECONDS, this.scheduler);
                    }
                    catch (Exception ex) {
                        // A synchronous throw from fetch or from the timeout wrapper becomes a
                        // failed future, so the catching stage below handles it like any
                        // asynchronous failure.
                        listenableResult = FutureUtils.immediateFailed(ex);
                    }
                    final ChainedResult chained = FutureUtils.catching(FutureUtils.transform(FluentResult.from(listenableResult), new IndexedFunction(13), this.executor), Throwable.class, new IndexedCallback(13, this), this.executor);
                    final long timeoutMs = (Integer)SharedComponents.INSTANCE.tertiary.get(PatternFlags.TOPICS_SIGNAL_TIMEOUT_MS);
                    // The outer timeout bounds the transform and fallback stages as well as the
                    // fetch.
                    return FutureUtils.withTimeout(chained, timeoutMs, TimeUnit.MILLISECONDS, this.scheduler);
                }
            }
        }
        return FutureUtils.immediate(new TopicsSignal("", -1, 2));
    }
    
    @Override
    public int getSignalId() {
        return 56;
    }
    
}
