package unnamed;

/** Stand-in for GMA overlay result sink */
public interface ResultSink {
}
