package unnamed;

/** Stand-in for a request's response delivery (begin, result or error, intermediate or done) */
public abstract class ResponseDelivery {
    public final Object lock = new Object();
    public ErrorListener errorListener;

    public abstract void begin();

    public abstract void postError(Object result);

    public abstract void markIntermediate(String tag);

    public abstract void finish(String tag);
}
