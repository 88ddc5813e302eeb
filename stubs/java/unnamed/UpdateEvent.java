// Stand-in for an update event of the bundled libraries (not served).
package unnamed;

public class UpdateEvent {
}
