/*
 * Stand-in for the Google Play services client's connection-failure listener.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ClientFailureListener {
    void onConnectionFailed(ConnectionResult result);
}
