package unnamed;

import java.util.Collections;
import java.util.List;

/** Stand-in for Guava/billing empty list constant */
public final class EmptyLists {
    public static final List NONE = Collections.emptyList();
}
