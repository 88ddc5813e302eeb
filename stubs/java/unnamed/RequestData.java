package unnamed;

/** Stand-in for GMA ad request data (others add their members) */
public class RequestData {
}
