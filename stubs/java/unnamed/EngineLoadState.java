// Stand-in for Google Mobile Ads' JavaScript engine load state (not served).
package unnamed;

import java.util.ArrayList;

public class EngineLoadState {
    public long startTime;
    public final ArrayList latencies = new ArrayList();
    public Object target;
    public Object settings;
    public Object extras;
}
