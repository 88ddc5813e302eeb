package unnamed;

/** Stand-in for Guava AbstractFuture.Trusted marker (futures whose result slot may be read directly) */
public interface SuccessFuture {
}
