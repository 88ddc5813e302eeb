/*
 * Stand-in for Google Mobile Ads' screen-state receiver (PanelController's receiver role): it
 * only records the last action it received.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReceiverCallback extends BroadcastReceiver {
    public final int kind;
    public final Object owner;
    public String lastAction;

    public ReceiverCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        lastAction = intent.getAction();
    }
}
