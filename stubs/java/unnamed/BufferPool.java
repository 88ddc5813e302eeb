/*
 * Stand-in for a pooled-object holder of the bundled ad library that FileUtils keeps in a static
 * field (the int picks its kind); nothing reads it.
 */
package unnamed;

public final class BufferPool {
    public final int kind;

    public BufferPool(int kind) {
        this.kind = kind;
    }
}
