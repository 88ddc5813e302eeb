package unnamed;

/** Stand-in for a request error */
public class RequestError extends Exception {
}
