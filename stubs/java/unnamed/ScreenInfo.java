// Stand-in for the User Messaging Platform (UMP consent SDK, not served): screen info of a request; also a consent action
// listener of the form (it handles no action here).
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class ScreenInfo implements ConsentActionListener {
    public Object width;
    public Object height;
    public Object density;
    public Object insets = new ArrayList();
    public Executor executor = Runnable::run;

    @Override
    public Executor getExecutor() {
        return executor;
    }

    @Override
    public boolean handleAction(String action, JSONObject args) {
        return false;
    }
}
