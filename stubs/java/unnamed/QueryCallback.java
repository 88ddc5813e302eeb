package unnamed;

/** Stand-in for GMA QueryInfoGenerationCallback */
public interface QueryCallback {
}
