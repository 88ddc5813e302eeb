package unnamed;

/** Stand-in for the bundled media player's track selector (not served). */
public class NaturalOrder {
}
