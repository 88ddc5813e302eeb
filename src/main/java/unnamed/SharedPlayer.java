package unnamed;

/** A player driven through ActivityCoordinator's pause/stop/resume/flush. */
public class SharedPlayer {
    /** Shared by all players: false stops every player's loop. */
    public static volatile boolean running;
    public boolean active;
    public volatile boolean paused;
    public volatile boolean halted;
    public float[] pending = new float[0];

    public void flushBuffers() {
        pending = new float[0];
    }
}
