package unnamed;

/** Stand-in for Guava InternalFutureFailureAccess (base of FutureValue), R8-merged into TaskRunner 0 */
public abstract class FutureWrapper {
    /** The failure of a future that failed, found without blocking; null otherwise. */
    public Throwable getFailure() {
        return null;
    }
}
