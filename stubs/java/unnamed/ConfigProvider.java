// Stand-in for the User Messaging Platform (UMP consent SDK, not served): the consent configuration provider.
package unnamed;

public final class ConfigProvider implements InstanceProvider, LazySupplier {
    public final ContextProvider context;
    public final CachingProvider handler;
    public final CachingProvider composite;

    public ConfigProvider(ContextProvider context, CachingProvider handler, CachingProvider composite) {
        this.context = context;
        this.handler = handler;
        this.composite = composite;
    }

    @Override
    public Object get() {
        return context.getContext();
    }

    /** The ad library's signals bundle (ServiceFactory2 kind 11, under the same invented name): none here. */
    public SignalsBundle getSignals() {
        return null;
    }
}
