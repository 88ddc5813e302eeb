// Stand-in for the ad library's event listener (library internals, not served).
package unnamed;

public interface EventListener {
    void onEvent(String name, int code, String extra, boolean flag);

    void onValueSet(Object value);
}
