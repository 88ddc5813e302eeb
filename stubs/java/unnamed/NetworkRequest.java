// Stand-in for Volley's Request as bundled (not served).
package unnamed;

import java.util.ArrayList;

public class NetworkRequest {
    public final Object lock = new Object();
    public boolean responseDelivered;
    public final ArrayList markers = new ArrayList();

    public void addMarker(String tag) {
        markers.add(tag);
    }
}
