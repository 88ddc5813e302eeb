package unnamed;

import com.google.android.gms.common.ConnectionResult;
import java.util.Set;
import java.util.concurrent.Semaphore;

/** Stand-in for GMS SignInCoordinator (ActionRunnable 26: the sign-in result reaches the api connection, the gate is released) */
public class SignInSession {
    public Connection connectionManager;
    public final Semaphore gate = new Semaphore(0);
    public Set scopes;

    /** GMS GoogleApiManager's per-api connection as the sign-in result sees it. */
    public abstract static class Connection {
        public AccountAccessor accessor;
        public Set scopes;
        public boolean connected;
        public Object client;

        public abstract void fail(ConnectionResult result);
    }
}
