package unnamed;

/** Stand-in for Room InvalidationTracker.ObserverWrapper */
public class ObserverWrapper {
}
