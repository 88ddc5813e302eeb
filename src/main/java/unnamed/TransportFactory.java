/*
 * Keeps one lazily built instance of a factory that holds two executors, a clock and a config
 * store, and builds EventBuilder objects tagged with the backend name "cct". initialize must run
 * before getInstance, which otherwise throws.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportFactory {
    /**
     * Volatile so that the unlocked check in initialize sees a fully published holder without
     * taking the lock.
     */
    public static volatile ResourceHolder instance;
    public final TaskRunner2 backgroundExecutor;
    public final TaskRunner2 blockingExecutor;
    public final kg0 clock;
    public final ConfigStore configStore;

    /**
     * Building an instance at once schedules a DelayedTask with id 13 on the provider's executor.
     */
    public TransportFactory(TaskRunner2 backgroundExecutor, TaskRunner2 blockingExecutor, kg0 clock, ConfigStore configStore, ExecutorProvider executorProvider) {
        this.backgroundExecutor = backgroundExecutor;
        this.blockingExecutor = blockingExecutor;
        this.clock = clock;
        this.configStore = configStore;
        ((Executor) executorProvider.executor).execute(new DelayedTask(13, executorProvider));
    }

    public static TransportFactory getInstance() {
        ResourceHolder resourceHolder = instance;
        if (resourceHolder != null) {
            return (TransportFactory) resourceHolder.buffer.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportFactory.class) {
                if (instance == null) {
                    ComponentBuilder componentBuilder = new ComponentBuilder();
                    // A null context throws NullPointerException here, before anything is built.
                    context.getClass();
                    componentBuilder.context = context;
                    instance = componentBuilder.build();
                }
            }
        }
    }

    public final EventBuilder createBuilder(EventInput eventInput) {
        Set set;
        if (eventInput != null) {
            set = Collections.unmodifiableSet(dc.d);
        } else {
            set = Collections.singleton(new kq("proto"));
        }
        EventBuilder eventBuilder = q9.a();
        eventInput.getClass();
        eventBuilder.backendName = "cct";
        dc destination = (dc) eventInput;
        String primary = destination.a;
        String secondary = destination.b;
        // Extras are null when both parts are null; otherwise they are the UTF-8 bytes of "1$",
        // the primary part, a backslash and the secondary part, so primary "a" with a null
        // secondary gives "1$a\".
        eventBuilder.extras = (secondary == null && primary == null) ? null : ("1$" + primary + "\\" + (secondary == null ? "" : secondary)).getBytes(Charset.forName("UTF-8"));
        return new EventBuilder(set, eventBuilder.build(), this, 11);
    }
}
