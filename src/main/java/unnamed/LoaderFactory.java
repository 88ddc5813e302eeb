/*
 * Builds and runs a Loader for one request through one of three component graphs. Each constructor
 * fixes the variant and the kind of object held in source: a SafeTaskHolder for 0, a TypedDelegate
 * for 1 and a Config for 2. On create, the request's settings holder, extras and a new
 * EventBuilder are first written into the shared RequestState. Optional values are copied in when
 * feature flags allow. Then a component is built from a new RequestState made from that state, and
 * its loader prepares and loads.
 */
package unnamed;

import android.os.Bundle;

public final class LoaderFactory extends AbstractLoaderFactory {
    // Picks which component graph builds the loader: 0, 1 or anything else.
    public final int variant;
    /**
     * host.root is the root handed to every component graph built here.
     */
    public final ComponentHost host;
    public final Object source;
    /**
     * One RequestState is kept across calls and written by each create, so a later call replaces
     * the values an earlier one stored.
     */
    public final RequestState state;
    public final LoadSettings settings;
    public final LoaderOwner owner;
    public final LoadOptions config;

    public LoaderFactory(final ComponentHost host, final SafeTaskHolder source, final RequestState state, final LoadSettings settings, final LoaderOwner owner, final LoadOptions config) {
        this.variant = 0;
        this.host = host;
        this.source = source;
        this.state = state;
        this.settings = settings;
        this.owner = owner;
        this.config = config;
    }

    public LoaderFactory(final ComponentHost host, final RequestState state, final TypedDelegate source, final LoadSettings settings, final LoaderOwner owner, final LoadOptions config) {
        this.variant = 1;
        this.state = state;
        this.source = source;
        this.settings = settings;
        this.owner = owner;
        this.config = config;
        this.host = host;
    }

    /**
     * Variant 2 has no case of its own and is served by the default branch of create.
     */
    public LoaderFactory(final ComponentHost host, final RequestState state, final LoadSettings settings, final Config source, final LoaderOwner owner, final LoadOptions config) {
        this.variant = 2;
        this.host = host;
        this.state = state;
        this.settings = settings;
        this.source = source;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final LoadResult create(final SettingsHolder settingsHolder, final Bundle extras, final ResponseData loadContext, final RequestData error) {
        switch (this.variant) {
            // Reached for variant 2. The Config in source replaces state.config only when the
            // APPLY_CONFIG flag is on and the source is non-null; otherwise the state keeps the
            // config it already had.
            default: {
                this.state.settingsHolder = settingsHolder;
                this.state.extras = extras;
                this.state.eventBuilder = new EventBuilder(error, loadContext, this.owner, 23);
                final RequestState state = this.state;
                final Flag key = PatternFlags.APPLY_CONFIG;
                if ((boolean)SharedComponents.INSTANCE.tertiary.get(key)) {
                    final Config sourceConfig = (Config)this.source;
                    if (sourceConfig != null) {
                        state.config = sourceConfig;
                    }
                }
                if ((boolean)SharedComponents.INSTANCE.tertiary.get(PatternFlags.APPLY_OPTIONS)) {
                    this.state.options = this.config;
                }
                // Unlike the other branches, ProviderB gets no source object, and its get()
                // returns the loader directly instead of going through a loaderProvider.
                final LoadSettings settings = this.settings;
                Requirements.check(settings, LoadSettings.class);
                // The state fields set above must be in place before this RequestState is made
                // from this.state, because it is built from them.
                final ProviderB component = new ProviderB(this.host.root, new MultiCallback(26), settings, new RequestState(this.state), new IndexedCallback(18), null, null);
                final Loader loader = component.get();
                return loader.load(loader.prepare());
            }
            case 1: {
                this.state.settingsHolder = settingsHolder;
                this.state.extras = extras;
                this.state.eventBuilder = new EventBuilder(error, loadContext, this.owner, 23);
                if ((boolean)SharedComponents.INSTANCE.tertiary.get(PatternFlags.APPLY_OPTIONS)) {
                    this.state.options = this.config;
                }
                // This cast matches the second constructor, which is the only one that stores a
                // TypedDelegate in source.
                final TypedDelegate delegate = (TypedDelegate)this.source;
                final LoadSettings settings = this.settings;
                Requirements.check(settings, LoadSettings.class);
                Requirements.check(delegate, TypedDelegate.class);
                // Same construction as the other branches, plus the delegate; the loader comes
                // from the component's loaderProvider.
                final DelegateComponent component = new DelegateComponent(this.host.root, new MultiCallback(26), settings, new RequestState(this.state), new IndexedCallback(18), delegate, null, null);
                final Loader loader = (Loader)component.loaderProvider.get();
                return loader.load(loader.prepare());
            }
            case 0: {
                this.state.settingsHolder = settingsHolder;
                this.state.extras = extras;
                this.state.eventBuilder = new EventBuilder(error, loadContext, this.owner, 23);
                if ((boolean)SharedComponents.INSTANCE.tertiary.get(PatternFlags.APPLY_OPTIONS)) {
                    this.state.options = this.config;
                }
                final SafeTaskHolder holder = (SafeTaskHolder)this.source;
                // Only this branch passes a LoaderModule into its component.
                final LoaderModule module = new LoaderModule(5, null);
                final LoadSettings settings = this.settings;
                Requirements.check(settings, LoadSettings.class);
                Requirements.check(holder, SafeTaskHolder.class);
                final SafeTaskComponent component = new SafeTaskComponent(this.host.root, module, holder, new MultiCallback(26), settings, new RequestState(this.state), new IndexedCallback(18), null, null);
                final Loader loader = (Loader)component.loaderProvider.get();
                return loader.load(loader.prepare());
            }
        }
    }
}
