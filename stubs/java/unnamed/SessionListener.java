// Stand-in for the ad library's timing listener (library internals, not served).
package unnamed;

public interface SessionListener {
    void onTiming(int code, long startTime, String name);

    void onRecord(int tagId, long startTime);
}
