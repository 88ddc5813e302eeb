package unnamed;

/** Drops what is buffered. */
public interface Resettable {
    void flush();
}
