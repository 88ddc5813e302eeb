// Stand-in for the User Messaging Platform (UMP consent SDK, not served): dispatcher of the form's actions.
package unnamed;

import java.util.concurrent.Executor;

public class ActionDispatcher {
    public Executor executor = Runnable::run;
}
