/*
 * Holds a LogSessionId; loading the class sets defaultId to 0 and runs SessionInitializer.init
 * once per class loader.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {
    public static final int defaultId;
    public final LogSessionId sessionId;

    static {
        defaultId = 0;
        SessionInitializer.init();
    }

    public LogSessionHolder(LogSessionId sessionId) {
        this.sessionId = sessionId;
    }
}
