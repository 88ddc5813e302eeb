package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/** Stand-in for AndroidX fragment transition state (pending/running records), TaskRunner 11/25 */
public class AnimationHost {
    public final ArrayList pending = new ArrayList();
    public final HashSet running = new HashSet();
    public final ArrayList items = new ArrayList();
}
