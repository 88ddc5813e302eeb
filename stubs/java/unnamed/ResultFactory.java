package unnamed;

/** Stand-in for a factory type of the bundled ad library (not served); IntentBuilder only keeps it. */
public interface ResultFactory {
}
