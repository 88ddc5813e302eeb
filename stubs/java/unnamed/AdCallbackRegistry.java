package unnamed;

/** Stand-in for GMA ad source that takes an ad-request callback (ActionRunnable 3) */
public interface AdCallbackRegistry {
    void register(AdCallbackWrapper request);
}
