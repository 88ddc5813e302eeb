/*
 * Resolves an adapter path to a CallbackHolder in one of two modes, fixed by the constructor used.
 * Mode 0 keeps its own map and builds each adapter once through the provider. Mode 1 either asks
 * the provider for an RTB adapter or looks the path up in a shared registry, and wraps the result
 * in a fresh holder on every call. The adapters field holds the map in mode 0 and the registry in
 * mode 1, so its real type depends on mode.
 */
package unnamed;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AdapterFactory implements AdapterLookup {

    public final AdapterProvider factory;
    public final Object adapters;
    public final int mode;

    public AdapterFactory(AdapterProvider adapterFactory) {

        mode = 0;
        this.adapters = new HashMap<String, CallbackHolder>();
        this.factory = adapterFactory;
    }
    public AdapterFactory(AdapterRegistry registry, AdapterProvider adapterFactory) {

        mode = 1;
        this.adapters = registry;
        this.factory = adapterFactory;
    }

    @Override
    public final CallbackHolder loadAdapter(String adapterPath, JSONObject token) throws AdapterCreationException {

        switch (mode) {
            // Adapters cached by name, created on first use.
            case 0: {
                // The lock guards the plain HashMap, so concurrent first calls for one path build
                // only one adapter.
                synchronized (this) {
                    CallbackHolder adapter;
                    HashMap<String, CallbackHolder> adapterMap = (HashMap<String, CallbackHolder>) this.adapters;
                    adapter = adapterMap.get(adapterPath);
                    if (adapter == null) {
                        // The token is used only on this first creation; later calls for the same
                        // path get the cached holder whatever token they pass, and if creation
                        // throws nothing is cached.
                        AdapterInstance instance = factory.createAdapter(adapterPath, token);
                        adapter = new CallbackHolder(instance, new AdapterOptions(), adapterPath);
                        adapterMap.put(adapterPath, adapter);
                    }
                    return adapter;
                }
            }
            // Adapter Registry Version
            default: {
                AdLoaderBinder loader = null;

                if ((Boolean) SharedComponents.INSTANCE.tertiary.get(PatternFlags.USE_ADAPTER_PROVIDER)) {
                    try {
                        loader = factory.createRtbAdapter(adapterPath);
                    } catch (RemoteException e) {
                        // A remote failure is only logged, so loader stays null and the method
                        // returns null.
                        AdLog.warn("Coundn't create RTB adapter: ", e);
                    }
                } else {
                    AdapterRegistry adapterReg = (AdapterRegistry) this.adapters;

                    ConcurrentHashMap adapterMap = adapterReg.adapterMap;

                    if (adapterMap.containsKey(adapterPath)) {
                        loader = (AdLoaderBinder) adapterMap.get(adapterPath);
                    }
                }

                // Mode 1 never caches: each call wraps the loader in a new holder, and a missing
                // loader yields null rather than an exception.
                return loader != null ? new CallbackHolder(loader, new CallbackOptions(), adapterPath) : null;
            }
        }
    }
}
