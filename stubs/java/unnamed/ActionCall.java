package unnamed;

import java.util.concurrent.Callable;
import org.json.JSONObject;

/** Stand-in for UMP consent action call (the listener handles the action on its executor) */
public class ActionCall implements Callable<Boolean> {
    public final ConsentActionListener listener;
    public final String action;
    public final JSONObject args;
    public final int kind;

    public ActionCall(ConsentActionListener listener, String action, JSONObject args, int kind) {
        this.listener = listener;
        this.action = action;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        return listener.handleAction(action, args);
    }
}
