package unnamed;

/** A control listener role of the merged classes; nothing calls through this type. */
public interface ValueSetter {
}
