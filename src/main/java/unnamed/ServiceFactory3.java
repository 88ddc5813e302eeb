/*
 * Factory that builds one object per get() call, chosen by caseId, from three suppliers whose
 * concrete types depend on the case. The constructors store the suppliers in different argument
 * orders, and the fourth fixes caseId at 15, so callers must pair the right supplier types with
 * the right case: a mismatch shows up as a ClassCastException inside get(). Many cases read values
 * from the suppliers, check shared Metadata from Defaults with Checks.notNull and pass everything
 * to a constructor; others choose between supplier results or build a set. Cases 16 and 17
 * delegate to buildExportParams and buildOverlayService.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzbvk;
import com.google.android.gms.internal.ads.zzbxr;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class ServiceFactory3 implements InstanceProvider {
    /**
     * Selects the branch in get(); 0 to 27 have their own cases and every other value, including
     * negatives, takes the default branch.
     */
    public final int caseId;
    /**
     * The suppliers are typed LazySupplier, but each case casts them to the type it needs and
     * sometimes reads a field instead of calling get().
     */
    public final LazySupplier primary;
    public final LazySupplier secondary;
    public final LazySupplier tertiary;

    /**
     * Arguments arrive as (tertiary, secondary, primary); the field names, not the argument
     * positions, decide which role each supplier plays in get().
     */
    public ServiceFactory3(InstanceProvider tertiary, InstanceProvider secondary, Holder3 primary, int caseId) {
        this.caseId = caseId;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Arguments arrive as (tertiary, primary, secondary).
     */
    public ServiceFactory3(InstanceProvider tertiary, LazySupplier primary, InstanceProvider secondary, int caseId) {
        this.caseId = caseId;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Arguments arrive as (primary, tertiary, secondary).
     */
    public ServiceFactory3(LazySupplier primary, LazySupplier tertiary, LazySupplier secondary, int caseId) {
        this.caseId = caseId;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
    }

    /**
     * Fixes caseId at 15, so get() builds a Service15 from the context source, the config source's
     * owner weak reference and the Holder3 value.
     */
    public ServiceFactory3(ContextSource primary, ConfigSource secondary, Holder3 tertiary) {
        this.caseId = 15;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Case 16: builds ExportParams from primary's ScheduledExecutorService, both Defaults metadata
     * values, a LegacyLoader on the context behind tertiary, and a wrapped DelayedProvider over
     * the secondary factory.
     */
    public ExportParams buildExportParams() {
        ScheduledExecutorService service = (ScheduledExecutorService) this.primary.get();
        Metadata first = Defaults.primary;
        Checks.notNull(first);
        Metadata second = Defaults.secondary;
        Checks.notNull(second);
        Context context = ((ContextSource) ((ContextSourceHolder) this.tertiary).source).getContext();
        Checks.notNull(first);
        LegacyLoader loader = new LegacyLoader(context, first, 1);
        ServiceFactory2 factory = (ServiceFactory2) this.secondary;
        // The secondary factory is not called here; it is handed to DelayedProvider and wrapped by
        // Holder3.lazyOf.
        LazyValue lazyValue = Holder3.lazyOf(new DelayedProvider(factory));
        return new ExportParams(service, first, second, loader, lazyValue, 8);
    }

    /**
     * Case 17: builds an OverlayService from primary's context, the tertiary DataProvider's
     * settings and the view held by the secondary module's container, which must be a ViewGroup.
     */
    public OverlayService buildOverlayService() {
        Metadata metadata = Defaults.primary;
        Checks.notNull(metadata);
        Context context = ((ContextSource) this.primary).getContext();
        SettingsHolder settings = ((DataProvider) this.tertiary).getSettings();
        ViewGroup container = (ViewGroup) ((ViewContainer) ((ModuleHolder) this.secondary).container).view;
        return new OverlayService(metadata, context, settings, container, 0);
    }

    /**
     * Nothing is stored on this factory: each call runs its branch again, so the constructing
     * cases yield a new instance every time.
     */
    @Override
    public Object get() {
        switch (this.caseId) {
            case 0: {
                // Case 0: primary supplies the source, tertiary an Integer that is unboxed, so a
                // null value throws NullPointerException, and secondary a String.
                MixerSource source = (MixerSource) this.primary.get();
                int intValue = (Integer) ((Holder3) this.tertiary).get();
                String s = (String) ((Holder3) this.secondary).get();
                return new VideoMixer(source, intValue, s);
            }
            case 1: {
                // the casts check the types of all held instances
                SignalKey key = (SignalKey) ((FieldProvider) this.primary).value;
                EventLogger logger = (EventLogger) ((FieldProvider) this.tertiary).value;
                Resolver resolver = (Resolver) ((FieldProvider) this.secondary).value;
                // ResultHolder receives only the logger.
                return new ResultHolder(logger);
            }
            case 2: {
                // Case 2: the format string from secondary is passed on as is and also as a flag
                // that is true only for exactly "native"; equals on the literal gives false for
                // null.
                VersionInfoParcel parcel = ((VersionInfoSource) this.primary).getVersionInfo();
                JSONObject jSONObject = (JSONObject) ((Holder3) this.tertiary).get();
                String str = (String) ((InstanceProvider) this.secondary).get();
                boolean equals = "native".equals(str);
                PoolHolder pool = AppContext.instance.pool;
                // Each call's AdRequestConfig gets a freshly generated random UUID string as its
                // first argument.
                String uuid = UUID.randomUUID().toString();
                return new AdRequestConfig(uuid, parcel, str, jSONObject, equals);
            }
            case 3: {
                // Case 3: the component is reached through tertiary's parent field rather than
                // through get().
                AdComponent component = (AdComponent) ((ComponentHolder) this.tertiary).parent.component;
                ContextHolder holder = (ContextHolder) this.primary.get();
                ResponseData data = ((ResponseDataSource) this.secondary).getResponseData();
                return new Service02(component, holder, data);
            }
            case 4: {
                SettingsHolder settings = ((DataProvider) this.primary).getSettings();
                // Case 4: create() and getBinding() both run before the choice, so their side
                // effects happen whichever result is returned.
                Object created = ((ServiceFactory2) this.tertiary).create();
                Binding binding = ((BindingSource) this.secondary).getBinding();
                // A null extra in the settings selects the binding; any non-null extra selects the
                // created object.
                return settings.getExtra() == null ? binding : created;
            }
            case 5: {
                boolean enabled = ((FlagSource) this.primary).isEnabled();
                // Case 5: both providers are called before the flag is consulted; enabled returns
                // the tertiary result, otherwise the secondary signal.
                Object provided = ((Source2) this.tertiary).provide();
                ProvidedSignal signal = ((Source3) this.secondary).provide();
                if (enabled) {
                    return provided;
                }
                return signal;
            }
            case 6: {
                ResponseData data = ((ResponseDataSource) this.primary).getResponseData();
                Response32 response32 = (Response32) ((Holder3) this.tertiary).get();
                Response42 response42 = (Response42) ((Holder3) this.secondary).get();
                return new Service12(data, response32, response42);
            }
            case 7: {
                Context context = (Context) this.primary.get();
                VersionInfoParcel parcel = ((VersionInfoSource) this.tertiary).getVersionInfo();
                ResponseData trackSessionData = ((ResponseDataSource) this.secondary).getResponseData();
                // Case 7: with no adConfig in the response data no Renderer is built and null is
                // returned; a missing response only turns the base URL argument into null.
                zzbxr zzbxrVar = trackSessionData.adConfig;
                if (zzbxrVar == null) {
                    return null;
                }
                AdResponse adResponse = trackSessionData.response;
                return new Renderer(context, parcel, zzbxrVar, adResponse != null ? adResponse.adBaseUrl : null);
            }
            case 8: {
                // Case 8: tertiary supplies the set wrapped by SetCollector, secondary a second
                // set passed on as is, and primary the ScheduledExecutorService.
                Set set = ((Holder4) this.tertiary).setProvider.get();
                SetCollector collector = new SetCollector(set);
                Set set1 = ((Source5) this.secondary).get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                ScheduledExecutorService service = (ScheduledExecutorService) this.primary.get();
                return new Service32(collector, set1, metadata, service);
            }
            case 9:
                return new Service62((Context) this.primary.get(), ((Source5) this.tertiary).get(), ((ResponseDataSource) this.secondary).getResponseData());
            case 10: {
                // Case 10: the holder comes from the secondary Factory2's provider field, and
                // primary supplies the Executor.
                Factory factory = ((ModuleHolder) this.tertiary).getFactory();
                Holder5 holder = (Holder5) ((Factory2) this.secondary).provider.get();
                Checks.notNull(holder);
                Executor executor = (Executor) this.primary.get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                return new Service92(factory, holder, executor, metadata);
            }
            case 11: {
                int type = ((DataProvider) this.secondary).getSettings().format.type;
                if (type == 0) {
                    throw null;
                }
                // Case 11: after the decrement, format type 1 picks the primary provider and any
                // other non-zero type the tertiary one, e.g. type 2 becomes 1 and returns the
                // tertiary result.
                return --type != 0 ? ((Source3) this.tertiary).provide() : ((Source3) this.primary).provide();
            }
            case 12: {
                // Case 12: returns a set holding at most one Pair62 of a log writer and metadata;
                // the request info's string field n is passed to Checks.notNull and becomes the
                // logger's identifier.
                String str2 = ((zzbvk) ((RequestSource) this.tertiary).request.info).n;
                Checks.notNull(str2);
                Context context = ((ContextSource) this.primary).getContext();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                Map map = ((Source7) this.secondary).get();
                FlagKey flag = PatternFlags.clearcutLogging;
                Set set;
                // With clearcut logging flagged off, the result is the shared immutable empty set
                // and no logger is built.
                if ((Boolean) Defaults2.instance.store.getValue(flag)) {
                    ContextRunner runner = new ContextRunner(context, 5);
                    AdClearcutLogger logger = new AdClearcutLogger(runner);
                    // The identifier is written only when the new logger reports enabled;
                    // ensureMutable runs first so the builder's message can be changed.
                    synchronized (logger) {
                        if (logger.enabled) {
                            try {
                                MessageBuilder builder = logger.builder;
                                builder.ensureMutable();
                                ClearcutEvent.setIdentifier((ClearcutEvent) builder.instance, str2);
                            } catch (NullPointerException e) {
                                AppContext.instance.errorReporter.report("AdMobClearcutLogger.modify", e);
                            }
                        }
                    }
                    LogEventWriter writer = new LogEventWriter(logger, map);
                    // Collections.singleton gives an immutable one-element set.
                    set = Collections.singleton(new Pair62(writer, metadata));
                } else {
                    set = Collections.EMPTY_SET;
                }
                Checks.notNull(set);
                return set;
            }
            case 13: {
                Holder8 holder = (Holder8) this.primary.get();
                Set set = ((Source5) this.tertiary).get();
                SignalKey key = (SignalKey) this.secondary.get();
                return new Service13(holder, set, key);
            }
            case 14: {
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                Holder9 holder = (Holder9) this.primary.get();
                Holder10 sources = (Holder10) this.tertiary;
                Context context = (Context) sources.contextProvider.get();
                VersionInfoParcel parcel = (VersionInfoParcel) sources.versionProvider.get();
                // Case 14: a TaskExecutorImpl is built from the tertiary Holder10's context and
                // version providers; primary gives the holder and secondary a second context.
                TaskExecutorImpl executor = new TaskExecutorImpl(context, parcel);
                Holder11 holder11 = new Holder11(3);
                Context context1 = ((ContextSource) this.secondary).getContext();
                return new Service14(metadata, holder, executor, holder11, context1);
            }
            case 15: {
                Context context = ((ContextSource) this.primary).getContext();
                // Case 15: the weak reference is taken from secondary's owner and passed on
                // without being dereferenced.
                WeakReference reference = ((ConfigSource) this.secondary).owner.weakReference;
                Checks.notNull(reference);
                Holder12 holder = (Holder12) ((Holder3) this.tertiary).get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                return new Service15(context, reference, holder, metadata);
            }
            case 16:
                // Cases 16 and 17 keep their bodies in the helper methods above.
                return buildExportParams();
            case 17:
                return buildOverlayService();
            // Cases 18 to 27 and default all build a Service18 from a first object (an adapter, or
            // in case 27 an OverlayService), a long, the tertiary SignalKey, metadata and the
            // secondary ContextHolder; they differ in how primary yields that first object and
            // whether the long is read from Flags or fixed at 2147483647L, which is
            // Integer.MAX_VALUE.
            case 18: {
                Holder14 holder = (Holder14) this.primary;
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                Context context = holder.contextSource.getContext();
                ContextAdapter adapter = new ContextAdapter(metadata, context, 2);
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                // Case 18's long is read from Flags.contextAdapterTimeout and unboxed, so the flag
                // must hold a non-null Long.
                long longValue = (Long) Flags.contextAdapterTimeout.read();
                return new Service18(adapter, longValue, key, metadata, contextHolder);
            }
            case 19: {
                Context context = ((Holder14) this.primary).contextSource.getContext();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                // Case 19 passes context before metadata, unlike cases 18 and 20, and uses the
                // fixed long.
                ContextAdapter adapter = new ContextAdapter(context, metadata, 6);
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                return new Service18(adapter, 2147483647L, key, metadata, contextHolder);
            }
            case 20: {
                Holder14 holder = (Holder14) this.primary;
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                Context context = holder.contextSource.getContext();
                // Case 20 matches case 18 apart from the third adapter argument and reading
                // Flags.contextAdapterAltTimeout.
                ContextAdapter adapter = new ContextAdapter(metadata, context, 7);
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                long longValue = (Long) Flags.contextAdapterAltTimeout.read();
                return new Service18(adapter, longValue, key, metadata, contextHolder);
            }
            case 21: {
                Context context = ((ContextSource) ((ContextSourceWrapper) this.primary).source).getContext();
                // Case 21 builds an Adapter2 from the context nested in primary's wrapped source,
                // with the fixed long.
                Adapter2 adapter = new Adapter2(0, context);
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                return new Service18(adapter, 2147483647L, key, metadata, contextHolder);
            }
            case 22: {
                // Cases 22 to 27 take a ready first object from primary's get() instead of
                // building one.
                Adapter3 adapter = ((Holder16) this.primary).get();
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                long longValue = (Long) Flags.holder16Timeout.read();
                return new Service18(adapter, longValue, key, metadata, contextHolder);
            }
            case 23: {
                Adapter3 adapter = ((Holder17) this.primary).get();
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                return new Service18(adapter, 2147483647L, key, metadata, contextHolder);
            }
            case 24: {
                ContextAdapter adapter = ((Holder18) this.primary).get();
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                long longValue = (Long) Flags.holder18Timeout.read();
                return new Service18(adapter, longValue, key, metadata, contextHolder);
            }
            case 25: {
                Adapter3 adapter = ((Holder19) this.primary).get();
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                long longValue = (Long) Flags.holder19Timeout.read();
                return new Service18(adapter, longValue, key, metadata, contextHolder);
            }
            case 26: {
                Adapter4 adapter = ((Holder20) this.primary).get();
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                return new Service18(adapter, 2147483647L, key, metadata, contextHolder);
            }
            case 27: {
                OverlayService overlay = ((Holder21) this.primary).get();
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                long longValue = (Long) Flags.holder21Timeout.read();
                return new Service18(overlay, longValue, key, metadata, contextHolder);
            }
            default: {
                // Default covers caseId 28 and every other value without its own case.
                ContextAdapter adapter = ((Holder22) this.primary).get();
                SignalKey key = (SignalKey) ((Holder3) this.tertiary).get();
                Metadata metadata = Defaults.primary;
                Checks.notNull(metadata);
                ContextHolder contextHolder = (ContextHolder) ((Holder3) this.secondary).get();
                long longValue = (Long) Flags.holder22Timeout.read();
                return new Service18(adapter, longValue, key, metadata, contextHolder);
            }
        }
    }
}
