package unnamed;

/** Stand-in for a listener type of the bundled ad library (not served); IntentBuilder only keeps it. */
public interface ClientListener {
}
