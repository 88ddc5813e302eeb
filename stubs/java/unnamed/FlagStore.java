// Stand-in for Google Mobile Ads' internal flag store (not served): every flag at its default.
package unnamed;

import java.util.HashMap;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final HashMap values = new HashMap();

    private FlagStore() {
        values.put(AdFlags.signalRetryEnabled, Boolean.FALSE);
        values.put(AdFlags.signalRetryLimit, 3);
    }
}
