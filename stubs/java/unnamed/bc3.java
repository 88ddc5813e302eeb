package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the protobuf-lite message base bundled in Google Play services (not served): keeps
 * each message class's default instance; subclasses answer the runtime's calls in s().
 */
public abstract class bc3 implements Cloneable {
    static final ConcurrentHashMap<Class<?>, bc3> DEFAULTS = new ConcurrentHashMap<>();

    public static void k(Class<?> type, bc3 defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    public abstract Object s(int op, bc3 arg);

    /** A field-by-field copy, so a built message is not changed by its builder. */
    public final bc3 copy() {
        try {
            return (bc3) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
