package unnamed;

/** Stand-in for GMA overlay display service interface */
public interface OverlayBinder {
}
