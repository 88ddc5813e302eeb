package unnamed;

import android.os.Handler;

/** Stand-in for a library's action queue (scheduled flag, handler), ActivityHolder 4 */
public class ActionQueue {
    public boolean scheduled;
    public Handler host;
}
