package unnamed;

/** Stand-in for GMA ad slot state (TaskRunner 21: adHolder) */
public class AdState {
    public ConnectionManager adHolder;
}
