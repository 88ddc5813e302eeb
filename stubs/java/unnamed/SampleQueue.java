package unnamed;

import java.util.ArrayDeque;

/** Stand-in for GMA signal queue (entries under its lock) */
public class SampleQueue {
    public final ArrayDeque entries = new ArrayDeque();
}
