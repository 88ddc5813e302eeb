/*
 * A Provider whose get() switches on kind and builds one object from the five stored dependencies,
 * casting each field to the type that case needs. The constructor decides kind and which argument
 * lands in which field. Three constructors fix kind at 1, 20 or 11, and the others take kind from
 * the caller. A caller must therefore pair each kind with dependencies of the types its case casts
 * to, or get() throws ClassCastException. Suppliers are invoked on every call, and each call
 * builds new objects, except that kind 14 can return a cache it already holds.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbvk;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory2 implements Provider
{
    /**
     * Selects the branch in get(). Values 0–19 have their own case; any other value, including the
     * 20 fixed by one constructor, takes the default PreloadScheduler branch.
     */
    public final int kind;
    public final LazySupplier secondary;
    public final LazySupplier tertiary;
    /**
     * Typed Object because several kinds store something other than a supplier here, such as a
     * ContextProvider, PayloadHolder, ValueWrapper, MapProvider or AppInfoModule. The field names
     * only mark position; what each field holds depends on kind.
     */
    public final Object primary;
    public final LazySupplier quaternary;
    public final LazySupplier quinary;

    public ServiceFactory2(final SingletonProvider secondary, final SingletonProvider tertiary, final SingletonProvider primary, final SingletonProvider quaternary, final SingletonProvider quinary) {
        // Kind 1 builds a CacheLoader, which reads primary back as the LazySupplier that supplies
        // its Executor.
        this.kind = 1;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    public ServiceFactory2(final SingletonProvider secondary, final Object primary, final Object tertiary, final SingletonProvider quaternary, final LazySupplier quinary, final int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
        // tertiary arrives as Object and is cast here, so a wrong type fails at construction
        // instead of inside get().
        this.tertiary = (LazySupplier) tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    public ServiceFactory2(final ContextProvider primary, final SingletonProvider secondary, final LazySupplier quinary, final SingletonProvider tertiary, final SingletonProvider quaternary) {
        // Kind 20 has no case of its own, so get() builds a PreloadScheduler through the default
        // branch.
        this.kind = 20;
        this.primary = primary;
        this.secondary = secondary;
        this.quinary = quinary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    public ServiceFactory2(final PayloadHolder primary, final ConfigProvider tertiary, final SingletonProvider secondary, final SingletonProvider quaternary, final SingletonProvider quinary) {
        // Kind 11 is the branch that calls buildScheduler.
        this.kind = 11;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    public ServiceFactory2(final PayloadHolder primary, final LazySupplier quaternary, final Provider quinary, final SingletonProvider secondary, final SingletonProvider tertiary, final int kind) {
        this.kind = kind;
        this.primary = primary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public ServiceFactory2(final Object primary, final LazySupplier tertiary, final LazySupplier quaternary, final SingletonProvider secondary, final LazySupplier quinary, final int kind) {
        this.kind = kind;
        this.primary = primary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.secondary = secondary;
        this.quinary = quinary;
    }

    public ServiceFactory2(final LazySupplier primary, final Provider tertiary, final LazySupplier quaternary, final LazySupplier quinary, final SingletonProvider secondary, final int kind) {
        this.kind = kind;
        this.primary = primary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.secondary = secondary;
    }

    public ServiceFactory2(final LazySupplier primary, final LazySupplier secondary, final LazySupplier tertiary, final LazySupplier quaternary, final LazySupplier quinary, final int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    /**
     * Used by kind 3. primary, secondary and quaternary are read as ResponseSource objects, not
     * called as suppliers; only tertiary and quinary are invoked.
     */
    public AdRequestInfo buildRequest() {
        return new AdRequestInfo(((ResponseSource)this.primary).getConfig(), (String)((ResponseSource)this.secondary).module.adUnitId, (SignalSet)this.tertiary.get(), ((ResponseSource)this.quaternary).module.getTargeting(), (String)this.quinary.get());
    }

    public NetworkConfig buildNetworkConfig() {
        // Used by kind 8. Only tertiary is called as a plain supplier; the other four fields are
        // read through their own holder types.
        return new NetworkConfig(((ContextProvider)this.primary).getContext(), ((UserHolder)this.secondary).getUserProvider(), (AuthCache)this.tertiary.get(), ((SessionHolder)this.quaternary).get(), ((KeyHolder)this.quinary).get());
    }

    public Scheduler buildScheduler() {
        // Used by kind 11. The executor comes from the static Defaults.backgroundExecutor, and
        // checkNotNull throws NullPointerException before the Scheduler is built if that executor
        // is null.
        final Signer signer = (Signer)((PayloadHolder)this.primary).instance;
        final SignalsBundle signals = ((ConfigProvider)this.tertiary).getSignals();
        final SchedulerInput schedulerInput = (SchedulerInput)((SingletonProvider)this.secondary).get();
        final ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService)this.quaternary.get();
        final BackgroundExecutor executor = Defaults.backgroundExecutor;
        Preconditions.checkNotNull(executor);
        final EventCodec codec = (EventCodec)this.quinary.get();
        return new Scheduler(signer, signals, schedulerInput, scheduledExecutorService, executor, codec);
    }
    
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new AppSignalSource(((ContextProvider)this.primary).getContext(), (Long)((SingletonProvider)this.secondary).get(), (PackageInfo)((SingletonProvider)this.tertiary).get(), (SignalSettings)((SingletonProvider)this.quaternary).get(), (ScheduledExecutorService)((SingletonProvider)this.quinary).get());
            case 1:
                // For this kind, primary supplies the Executor and quinary supplies the
                // TimeSource, while the other three fields are SingletonProviders.
                return new CacheLoader((CacheManager)((SingletonProvider)this.secondary).get(), (CacheStore)((SingletonProvider)this.tertiary).get(), (Executor)((LazySupplier)this.primary).get(), (CacheSettings)((SingletonProvider)this.quaternary).get(), (TimeSource)this.quinary.get());
            case 2:
                // tertiary is read through AdViewModule.component, not invoked, so it must be that
                // module type.
                return new AdLoader(((ContextProvider)this.primary).getContext(), (AdWebView)((AdViewModule)this.tertiary).component.adWebView, ((ResponseSource)this.quaternary).getConfig(), ((VersionInfoProvider)this.quinary).getVersionInfo(), (SignalGenerator)((SingletonProvider)this.secondary).get());
            case 3:
                return this.buildRequest();
            case 4: {
                final AppInfoModule appInfo = (AppInfoModule)this.primary;
                final Context appContext = ((ContextProvider)appInfo.contextProvider).getContext();
                final String appId = ((SlotInfoProvider)appInfo.slotInfoProvider).getSlotInfo().appId;
                // This RequestContext is built from the AppInfoModule in primary, separately from
                // the second Context that secondary supplies.
                final RequestContext requestContext = new RequestContext(appContext, appId);
                final Context context = ((ContextProvider)this.secondary).getContext();
                final WebViewSettings settings = (WebViewSettings)this.tertiary.get();
                final AdWebView adWebView = (AdWebView)((WebViewModule)this.quaternary).component.webView;
                WebView webView;
                // A missing AdWebView is accepted; it simply gives the signal source a null
                // WebView.
                if (adWebView == null) {
                    webView = null;
                }
                else {
                    webView = adWebView.getWebView();
                }
                final EventReporter reporter = (EventReporter)this.quinary.get();
                return new WebViewSignalSource(requestContext, context, settings, webView, reporter);
            }
            case 5: {
                final Map map = ((MapProvider)this.primary).get();
                final Map map1 = ((MapProvider)this.tertiary).get();
                final Map map2 = ((MapProvider)this.quaternary).get();
                final AdapterRegistry registry = (AdapterRegistry)((RegistryModule)this.quinary).component.registry;
                // The registry is checked before construction. The secondary provider is passed on
                // as it is, without being invoked.
                Preconditions.checkNotNull(registry);
                final SingletonProvider provider = (SingletonProvider)this.secondary;
                return new AdapterMaps(map, map1, map2, provider, registry);
            }
            case 6: {
                final Context context = ((ContextProvider)this.primary).getContext();
                final String packageName = ((ContextProvider)((PackageNameProvider)this.tertiary).contextProvider).getContext().getPackageName();
                // checkNotNull ends the branch with NullPointerException if the package name read
                // through the tertiary provider's context is null.
                Preconditions.checkNotNull(packageName);
                final VersionInfoParcel parcel = ((VersionInfoProvider)this.quaternary).getVersionInfo();
                final EventReporter reporter = (EventReporter)this.quinary.get();
                final String value = (String)((SingletonProvider)this.secondary).get();
                final BackgroundRecorder recorder = new BackgroundRecorder(new ContextRunnable(context, 5));
                final MessageBuilder builder = ClientInfo.newBuilder();
                // Builds ClientInfo from the version parcel, calling copyOnWrite before every
                // setter that writes into builder.instance.
                final int versionCode = parcel.b;
                builder.copyOnWrite();
                ClientInfo.setVersionCode((ClientInfo)builder.instance, versionCode);
                final int clientVersion = parcel.c;
                builder.copyOnWrite();
                ClientInfo.setClientVersion((ClientInfo)builder.instance, clientVersion);
                // clientType is 0 when parcel.d is true and 2 otherwise.
                final int clientType = parcel.d ? 0 : 2;
                builder.copyOnWrite();
                ClientInfo.setClientType((ClientInfo)builder.instance, clientType);
                final ClientInfo info = (ClientInfo)builder.build();
                // The report task is submitted before the recorder is returned, so each get() for
                // this kind submits one ReportTask.
                recorder.submit(new ReportTask(reporter, packageName, info, value, 16));
                return recorder;
            }
            case 7: {
                final Context context = ((ContextProvider)this.primary).getContext();
                final BackgroundExecutor executor = Defaults.backgroundExecutor;
                Preconditions.checkNotNull(executor);
                final SimpleFactory factory = new SimpleFactory(26);
                final AdScope scope = (AdScope)((ScopeModule)this.secondary).component.scope;
                // The background executor and the scope are both null-checked before the
                // PreloadManager is built.
                Preconditions.checkNotNull(scope);
                final Fetcher fetcher = ((FetcherProvider)((SignalModule)this.tertiary).provider).get();
                final ValueWrapper wrapper = new ValueWrapper(17, fetcher);
                final ArrayDeque deque = (ArrayDeque)this.quaternary.get();
                final RequestQueue queue = (RequestQueue)this.quinary.get();
                return new PreloadManager(context, executor, factory, scope, wrapper, deque, queue);
            }
            case 8:
                return this.buildNetworkConfig();
            case 9:
                return new SignalGenerator(((ContextProvider)this.primary).getContext(), ((VersionInfoProvider)this.secondary).getVersionInfo(), ((ResponseSource)this.tertiary).getConfig(), (AdWebView)((Provider)this.quaternary).get(), (AdSettings)this.quinary.get());
            case 10:
                // Kinds 10 and 15 both build a SignalFetcher, but with different argument types,
                // so the five fields hold different things in each.
                return new SignalFetcher((Context)((SingletonProvider)this.secondary).get(), (Executor)((LazySupplier)this.primary).get(), (ClientHolder)((PayloadHolder)this.tertiary).instance, (FetchConfig)this.quaternary.get(), (AdSettings)this.quinary.get());
            case 11:
                return this.buildScheduler();
            case 12: {
                final NetworkClient client = (NetworkClient)((PayloadHolder)this.primary).instance;
                final BackgroundExecutor executor = Defaults.backgroundExecutor;
                Preconditions.checkNotNull(executor);
                final ParserModule parsers = (ParserModule)this.tertiary;
                Preconditions.checkNotNull(executor);
                final ResponseParser parser = ((ParserProvider)parsers.parserProvider).get();
                final ResponseParser fallbackParser = ((ParserProvider)((ProviderWrapper)parsers.fallbackProvider).delegate).get();
                // The fallback parser is wrapped in a ParserChain, which ParseTask then pairs with
                // the main parser; both use the background executor.
                final ParserChain chain = new ParserChain(executor, fallbackParser, 24, false);
                final ParseTask task = new ParseTask(executor, parser, chain, 24);
                final RequestFactory requestFactory = (RequestFactory)this.quaternary.get();
                final ResponseCache cache = (ResponseCache)((SingletonProvider)this.secondary).get();
                final EventCodec codec = (EventCodec)this.quinary.get();
                return new AdFetcher(client, executor, task, requestFactory, cache, codec);
            }
            case 13:
                return new AdRequester((AdScope)((LazySupplier)this.primary).get(), ((ListenerModule)this.quaternary).factory.create(), ((ReporterModule)this.quinary).reporter, (AdCache)((SingletonProvider)this.secondary).get(), (SignalSet)((SingletonProvider)this.tertiary).get());
            case 14: {
                final TimeSource timeSource = (TimeSource)this.tertiary.get();
                final StoreModule stores = (StoreModule)this.quaternary;
                final Store store = (Store)stores.storeProvider.get();
                final StoreCache storeCache = (StoreCache)stores.cacheProvider.get();
                final AdSettings settings = (AdSettings)stores.settingsProvider.get();
                final StoreHelper helper = new StoreHelper(store, storeCache, settings, 28);
                final SignalSet signals = (SignalSet)((SingletonProvider)this.secondary).get();
                final PreloadScheduler scheduler = (PreloadScheduler)this.quinary.get();
                // If primary's ValueWrapper already holds a cache, that cache is returned as it
                // is. Every supplier above is still invoked first, even when the cache is reused.
                final AdCache cache = (AdCache)((ValueWrapper)this.primary).value;
                return cache == null ? new AdCache(timeSource, helper, signals, scheduler) : cache;
            }
            case 15:
                return new SignalFetcher((Context)((SingletonProvider)this.secondary).get(), (Signer)((PayloadHolder)this.primary).instance, (RequestTracker)((SingletonProvider)this.tertiary).get(), (TimeoutPolicy)this.quaternary.get(), (RequestConfig)((ConfigModule)this.quinary).component.requestConfig);
            case 16:
                return new ConsentSignalSource((Context)((LazySupplier)this.primary).get(), (AdapterCreator)((AdapterModule)this.secondary).component.adapterCreator, ((SlotInfoProvider)this.tertiary).getSlotInfo(), ((ConsentProvider)((ProviderWrapper)this.quaternary).delegate).getConsent(), (AdSettings)this.quinary.get());
            case 17: {
                final SimpleFactory factory = new SimpleFactory(27);
                final Context context = ((ContextProvider)this.primary).getContext();
                final ScheduledExecutorService service = (ScheduledExecutorService)this.secondary.get();
                final BackgroundExecutor executor = Defaults.backgroundExecutor;
                Preconditions.checkNotNull(executor);
                // timeout and the two flags are read from the RequestParamsModule objects stored
                // in tertiary, quaternary and quinary.
                final int timeout = ((RequestParamsModule)this.tertiary).params.timeout;
                final boolean r = ((zzbvk)((RequestParamsModule)this.quaternary).params.request).r;
                final boolean q = ((zzbvk)((RequestParamsModule)this.quinary).params.request).q;
                return new IdentifierSignalSource(factory, context, service, executor, timeout, r, q);
            }
            case 18: {
                final IdentifierClient client = (IdentifierClient)((LazySupplier)this.primary).get();
                // getBoolean reads is_gbid from request.a. The quaternary request's d value is
                // only null-checked and is not passed on.
                final boolean isGbid = ((zzbvk)((RequestParamsModule)this.secondary).params.request).a.getBoolean("is_gbid");
                final boolean q = ((zzbvk)((RequestParamsModule)this.tertiary).params.request).q;
                final BackgroundExecutor executor = Defaults.backgroundExecutor;
                Preconditions.checkNotNull(executor);
                Preconditions.checkNotNull(((zzbvk)((RequestParamsModule)this.quaternary).params.request).d);
                final ScheduledExecutorService service = (ScheduledExecutorService)this.quinary.get();
                return new IdentifierSignalSource(client, isGbid, q, executor, service);
            }
            case 19:
                // A new SignalBuffer is created on each call, so no two collectors built here
                // share one.
                return new SignalCollector((Context)((PayloadHolder)this.primary).instance, (Executor)this.quaternary.get(), (AdScope)this.quinary.get(), (SignalRepository)((SingletonProvider)this.secondary).get(), (SignalOptions)((SingletonProvider)this.tertiary).get(), new SignalBuffer());
            default: {
                // Here quinary supplies the ServiceProvider, and tertiary and quaternary supply
                // the config and queue; the executor is null-checked first.
                final Context context = ((ContextProvider)this.primary).getContext();
                final BackgroundExecutor executor = Defaults.backgroundExecutor;
                Preconditions.checkNotNull(executor);
                final TaskRunner runner = (TaskRunner)((SingletonProvider)this.secondary).get();
                final ServiceProvider serviceProvider = (ServiceProvider)this.quinary.get();
                final PreloadConfig config = (PreloadConfig)((SingletonProvider)this.tertiary).get();
                final RequestQueue queue = (RequestQueue)((SingletonProvider)this.quaternary).get();
                return new PreloadScheduler(context, executor, runner, serviceProvider, config, queue);
            }
        }
    }
}
