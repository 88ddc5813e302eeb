package unnamed;

/** Stand-in for GMA video event sink */
public interface EventSink {
    void dispatch(String event, String key1, String value1, String key2, String value2);
}
