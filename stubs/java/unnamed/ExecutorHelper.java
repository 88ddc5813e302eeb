// Stand-in for AndroidX core's executor shutdown helper (library internals).
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorHelper {
    public static void shutdown(ExecutorService executor) {
        executor.shutdown();
    }
}
