/*
 * Pairs a BandwidthListener with a Handler. released is the only mutable field and starts false.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;
    public final BandwidthListener listener;
    public boolean released;

    public HandlerHolder(Handler handler, BandwidthListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
