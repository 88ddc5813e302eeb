package unnamed;

/** Stand-in for GMA ad response data (request timeout; others add their members) */
public class ResponseData {
    public int timeoutSeconds;
}
