package unnamed;

import com.google.android.gms.common.ConnectionResult;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for GMS GoogleApiManager (TaskRunner 28: connections by api key) */
public class ClientManager {
    public final Map clients = new HashMap();

    /** One api's connection as the manager keeps it. */
    public interface Connection {
        void notifyFailure(ConnectionResult result, Exception cause);
    }
}
