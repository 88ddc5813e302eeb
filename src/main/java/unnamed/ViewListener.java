package unnamed;

/** A listener role of the merged classes; nothing calls through this type. */
public interface ViewListener {
}
