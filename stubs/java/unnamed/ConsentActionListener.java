package unnamed;

import java.util.concurrent.Executor;
import org.json.JSONObject;

/** Stand-in for UMP consent action listener (ConsentActionHandler implements it) */
public interface ConsentActionListener {
    Executor getExecutor();

    boolean handleAction(String action, JSONObject args);
}
