package unnamed;

/** Stand-in for AndroidX SafeIterableMap of Room's observers */
public abstract class ObserverMap implements Iterable {
}
