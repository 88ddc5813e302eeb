package unnamed;

import java.util.Iterator;

/** Stand-in for AndroidX SafeIterableMap iterator (Room's observer map) */
public abstract class ObserverIterator implements Iterator {
}
