package unnamed;

/** Stand-in for ExoPlayer DefaultLoadErrorHandlingPolicy */
public class LoadPolicy {
    public final int kind;

    public LoadPolicy(int kind) {
        this.kind = kind;
    }
}
