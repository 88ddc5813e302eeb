// Stand-in for a GMS task completion source as bundled (not served).
package unnamed;

public class PendingResult extends TaskHolder {
}
