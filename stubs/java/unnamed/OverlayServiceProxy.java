package unnamed;

/** Stand-in for GMA overlay display service proxy */
public class OverlayServiceProxy extends BaseProxy implements OverlayBinder {
}
