// Stand-in for the User Messaging Platform (UMP consent SDK, not served): form dismissed listener.
package unnamed;

public interface DismissListener {
    void onDismissed();
}
