// Stand-in for the ad library's refresh lifecycle (library internals, not served).
package unnamed;

public interface PauseListener {
    void pause();

    void resume();
}
