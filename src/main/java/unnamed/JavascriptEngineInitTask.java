/*
 * Starts building a JavaScript engine in the background and returns a holder for it at once. call
 * wraps this task's dependencies in a SampleEntryHolder and builds a JsEngineFactory from the
 * holder's fields plus a string flag value. It submits the factory on Defaults.background, chains
 * an EngineInitFunction on the task's executor and stores the resulting future on the holder. That
 * future is handed to FutureLogging with a label for the engine's start-up.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class JavascriptEngineInitTask implements Callable {
    public final Context context;
    public final Executor executor;
    public final ResourceLoader loader;
    public final VersionInfoParcel versionInfo;
    public final AudioFocusHolder settings;
    public final SignalSource signals;
    public final JsBridge bridge;
    public final AdStore store;
    public final AdCache cache;
    public final EventLogger logger;

    public JavascriptEngineInitTask(Context context, Executor executor, ResourceLoader loader,
                                    VersionInfoParcel versionInfo, AudioFocusHolder settings,
                                    SignalSource signals, JsBridge bridge,
                                    AdStore store, AdCache cache, EventLogger logger) {
        this.context = context;
        this.executor = executor;
        this.loader = loader;
        this.versionInfo = versionInfo;
        this.settings = settings;
        this.signals = signals;
        this.bridge = bridge;
        this.store = store;
        this.cache = cache;
        this.logger = logger;
    }

    @Override
    public final Object call() {
        SampleEntryHolder entryHolder = new SampleEntryHolder(this);
        // The holder is locked while engineFuture is assigned, so code that locks the same holder
        // sees the field already set.
        synchronized (entryHolder) {
            AdFlag flag = AdFlags.JS_ENGINE_CONFIG;
            // The flag is read from the shared flag store and passed to the factory unchanged; the
            // cast expects a String value.
            String flagValue = (String) SharedComponents.INSTANCE.flags.get(flag);
            JsEngineFactory engineFactory = new JsEngineFactory(
                    entryHolder.context,
                    entryHolder.versionInfo,
                    entryHolder.settings,
                    entryHolder.loader,
                    entryHolder.store,
                    entryHolder.cache, flagValue
            );
            // The factory runs on Defaults.background; when it completes, EngineInitFunction is
            // applied to it on the holder's executor, and that function also gets the holder.
            entryHolder.engineFuture = FutureUtils.transformAsync(
                    FutureUtils.submit(engineFactory, Defaults.background),
                    new EngineInitFunction(2, entryHolder),
                    entryHolder.executor);
            FutureLogging.logOnFailure(entryHolder.engineFuture, "NativeJavascriptExecutor.initializeEngine");
        }
        // Returned at once, while engineFuture may still be pending.
        return entryHolder;
    }
}
