// Stand-in for the User Messaging Platform (UMP consent SDK, not served): one form action handed to the
// listeners in turn, each on its own executor, until one handles it.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionTask implements Runnable {
    public final String action;
    public final String args;
    public final ConsentActionListener[] listeners;
    public final int kind;

    public ActionTask(String action, String args, ConsentActionListener[] listeners, int kind) {
        this.action = action;
        this.args = args;
        this.listeners = listeners;
        this.kind = kind;
    }

    @Override
    public void run() {
        JSONObject json;
        try {
            json = args == null ? new JSONObject() : new JSONObject(args);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        for (ConsentActionListener listener : listeners) {
            final JSONObject body = json;
            final boolean[] handled = new boolean[1];
            listener.getExecutor().execute(() -> handled[0] = listener.handleAction(action, body));
            if (handled[0]) {
                return;
            }
        }
    }
}
