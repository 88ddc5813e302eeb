/*
 * Stand-in for a Google Play services client. The services are not on this device: it never
 * connects, and connect() reports a failure to the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionClient {
    public final ClientConnectionCallbacks callbacks;
    public final ClientFailureListener failureListener;

    public ConnectionClient(int version, ClientConnectionCallbacks callbacks, ClientFailureListener failureListener,
                            Context context, Looper looper) {
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }

    public void connect() {
        failureListener.onConnectionFailed(new ConnectionResult(1));
    }

    public Object getService() {
        return new ConnectionBinder();
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
    }
}
