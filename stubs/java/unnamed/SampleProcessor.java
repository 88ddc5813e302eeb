// Stand-in for Google Mobile Ads' signal generator (not served): init bookkeeping and a banner
// load that never yields an ad.
package unnamed;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SampleProcessor {
    public Object pingTarget;
    public final SampleQueue queue = new SampleQueue();
    public Object adContext;
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();

    public void initializeWebView() {
    }

    public TaskCompletion loadAd(Object context, Object request, String format, Object a, Object b, int flags, Object c, Bundle extras, Object d) {
        TaskCompletion completion = new TaskCompletion();
        completion.task.setException(new IllegalStateException("No ad network here."));
        return completion;
    }
}
