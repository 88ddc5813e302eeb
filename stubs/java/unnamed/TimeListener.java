package unnamed;

/** Stand-in for ExoPlayer NetworkTypeObserver listener reference (its owner gets the new network type) */
public class TimeListener {
    public Object owner;
}
