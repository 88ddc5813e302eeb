package unnamed;

/** Something that plays and can be paused, stopped and resumed. */
public interface Stoppable {
    void pause();

    void stop();

    void resume();
}
