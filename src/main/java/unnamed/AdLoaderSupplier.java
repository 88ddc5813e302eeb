/*
 * Builds an ad preloader whose format depends on kind: 0 means app-open and any other value means
 * rewarded. Each build takes the Context held by contextSource and pulls a LoaderRequest and a
 * LoaderFactory from the two lazy suppliers. It then checks runtime flags and the current
 * ServingOptions to decide whether preloading is allowed. When it is allowed, the factory's loader
 * is wrapped in a RetryScheduler and returned as a FileListRequest on the primary executor.
 * Otherwise an EmptyPreloader is returned. get() builds a new loader on every call.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfed;

public final class AdLoaderSupplier implements InstanceProvider {
    /**
     * Chooses the format in createLoader: 0 selects the app-open path and every other value
     * selects the rewarded path.
     */
    public final int kind;
    public final PayloadHolder contextSource;
    public final LazySupplier requestSource;
    public final LazySupplier adapterSource;

    public AdLoaderSupplier(PayloadHolder contextSource, SingletonProvider requestSource, SingletonProvider adapterSource, int kind) {
        this.kind = kind;
        this.contextSource = contextSource;
        this.requestSource = requestSource;
        this.adapterSource = adapterSource;
    }

    private final AdPreloader createAppOpenLoader() {
        Context cxtSrc = (Context) contextSource.value;
        LoaderRequest requestFunction = (LoaderRequest) requestSource.get();
        LoaderFactory loaderMap = (LoaderFactory) adapterSource.get();
        int gateFlag;
        ServingOptions options;
        // The options flag picks how the settings are read: through currentOptions(), or by
        // reading the options field directly while holding holder.lock.
        if (((Boolean) FlagRegistry.instance.values.get(ConfigFlags.OPTIONS_ACCESSOR_ENABLED)).booleanValue()) {
            options = ServiceRegistry.instance.settingsHolder.getSettings().currentOptions();
        } else {
            SettingsStore holder = ServiceRegistry.instance.settingsHolder.getSettings();
            synchronized (holder.lock) {
                options = holder.options;
            }
        }
        // Null options count as disabled, so gateFlag is 0.
        if (options != null && options.enabled) {
            gateFlag = 1;
        } else {
            gateFlag = 0;
        }
        // Example: count 2 with REQUIRE_OPTIONS_FLAG true and null options gives gateFlag 0 and an
        // EmptyPreloader, while REQUIRE_OPTIONS_FLAG false builds the loader whatever the options
        // are. A count of 0 always gives the empty preloader.
        if (((Integer) FlagRegistry.instance.values.get(ConfigFlags.APP_OPEN_PRELOAD_COUNT)).intValue() > 0
                && (!((Boolean) FlagRegistry.instance.values.get(ConfigFlags.REQUIRE_OPTIONS_FLAG)).booleanValue() || gateFlag != 0)) {
            TaggedFunction nullFactory = new TaggedFunction(20);
            LoaderParts builder = loaderMap.create(PreloadFormat.AppOpen, cxtSrc, requestFunction, new Plan(14, nullFactory));
            LoaderHandle holder = builder.loader;
            // holder.config is cast to zzfed to read m, so a config of any other type throws
            // ClassCastException.
            return new FileListRequest(new PreloaderAdapter(new EmptyPreloader()), new RetryScheduler(holder, Defaults.primaryExecutor), builder.parameters, ((zzfed) holder.config).m, Defaults.primaryExecutor);
        }
        return new EmptyPreloader();
    }

    public final AdPreloader createLoader() {
        switch (kind) {
            case 0:
                return createAppOpenLoader();
            default: {
                Context cxtSrc = (Context) contextSource.value;
                LoaderRequest requestFunction = (LoaderRequest) requestSource.get();
                LoaderFactory loaderMap = (LoaderFactory) adapterSource.get();
                int gateFlag;
                ServingOptions options;
                if (((Boolean) FlagRegistry.instance.values.get(ConfigFlags.OPTIONS_ACCESSOR_ENABLED)).booleanValue()) {
                    options = ServiceRegistry.instance.settingsHolder.getSettings().currentOptions();
                } else {
                    SettingsStore holder = ServiceRegistry.instance.settingsHolder.getSettings();
                    synchronized (holder.lock) {
                        options = holder.options;
                    }
                }
                if (options != null && options.enabled) {
                    gateFlag = 1;
                } else {
                    gateFlag = 0;
                }
                // Same gate as the app-open path, but it uses REWARDED_PRELOAD_COUNT.
                if (((Integer) FlagRegistry.instance.values.get(ConfigFlags.REWARDED_PRELOAD_COUNT)).intValue() > 0
                        && (!((Boolean) FlagRegistry.instance.values.get(ConfigFlags.REQUIRE_OPTIONS_FLAG)).booleanValue() || gateFlag != 0)) {
                    TaggedFunction nullFactory = new TaggedFunction(20);
                    LoaderParts builder = loaderMap.create(PreloadFormat.Rewarded, cxtSrc, requestFunction, new Plan(14, nullFactory));
                    LoaderHandle holder = builder.loader;
                    return new FileListRequest(new PreloaderAdapter(new EmptyPreloader()), new RetryScheduler(holder, Defaults.primaryExecutor), builder.parameters, ((zzfed) holder.config).m, Defaults.primaryExecutor);
                }
                return new EmptyPreloader();
            }
        }
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return createLoader();
            default:
                return createLoader();
        }
    }
}
