package unnamed;

/** Stand-in for a request error listener (TaskDispatcher2's response delivery) */
public interface ErrorListener {
    void onError(RequestError error);
}
