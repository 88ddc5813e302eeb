// Stand-in for Google Mobile Ads internals (not served): a holder of a context.
package unnamed;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
