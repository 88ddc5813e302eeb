// Stand-in for a runnable step of the bundled libraries (library internals, not served).
package unnamed;

public interface LifecycleListener {
    void execute();
}
