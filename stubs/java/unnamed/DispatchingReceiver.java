package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stand-in for ExoPlayer NetworkTypeObserver's receiver (kind 7: connectivity changes update FutureCallback kind 0's network type) */
public class DispatchingReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public DispatchingReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // ExoPlayer's network types: 1 offline, 2 wifi, 0 unknown.
        int type = info == null || !info.isConnected() ? 1 : info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 0;
        FutureCallback.updateListeners((FutureCallback) owner, type);
    }
}
