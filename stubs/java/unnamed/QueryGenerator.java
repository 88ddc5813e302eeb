package unnamed;

import android.content.Context;

/** Stand-in for GMA QueryInfo.generate: no ad network, so the callback gets nothing */
public final class QueryGenerator {
    public static void generate(Context context, AdCallbackWrapper request, QueryCallback callback) {
    }
}
