package unnamed;

/** Stand-in for the bundled media player's track group (not served): its number of tracks. */
public class InputList {
    public int size;
}
