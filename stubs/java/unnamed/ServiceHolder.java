// Stand-in for the ad library's holder of its JavaScript session service (not served).
package unnamed;

public class ServiceHolder {
    public Object service;
    /** Listeners by service name (TaskDispatcher2 7 registers one). */
    public final Registry registry = new Registry();

    public static final class Registry {
        public final java.util.HashMap<String, ServiceListener> listeners = new java.util.HashMap<>();

        public void register(String name, ServiceListener listener) {
            listeners.put(name, listener);
        }
    }
}
