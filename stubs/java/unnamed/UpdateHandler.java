// Stand-in for an update handler of the bundled libraries (not served).
package unnamed;

public interface UpdateHandler {
    void handle(UpdateEvent event);
}
