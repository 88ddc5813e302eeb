// Stand-in for Google Mobile Ads' delayed JavaScript engine load (not served): nothing to load.
package unnamed;

import java.util.ArrayList;

public final class EngineLoadTask implements Runnable {
    public final Object target;
    public final Object settings;
    public final Object extras;
    public final ArrayList latencies;
    public final long startTime;
    public final int kind;

    public EngineLoadTask(Object target, Object settings, Object extras, ArrayList latencies, long startTime, int kind) {
        this.target = target;
        this.settings = settings;
        this.extras = extras;
        this.latencies = latencies;
        this.startTime = startTime;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
