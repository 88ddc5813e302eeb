// Stand-in for the bundled media player internals (not served): a session's state machine that takes messages.
package unnamed;

import java.util.ArrayList;

public class DigestBase {
    public final ArrayList messages = new ArrayList();

    public void post(Message message) {
        messages.add(message);
    }
}
