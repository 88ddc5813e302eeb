package unnamed;

import android.util.Pair;
import java.util.HashMap;

/** Stand-in for GMA cookie request registry (pending requests by third-party flag, cached entries) */
public abstract class CookieRegistry {
    public final HashMap cache = new HashMap();
    public final HashMap registry = new HashMap();

    public abstract void deliver(CookieEntry entry, Pair request, boolean cached);
}
