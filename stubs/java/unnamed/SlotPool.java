/*
 * Stand-in for a pooled-object holder of the bundled ad library that FileUtils keeps in a static
 * field (the int picks its kind); nothing reads it.
 */
package unnamed;

public final class SlotPool {
    public final int kind;

    public SlotPool(int kind) {
        this.kind = kind;
    }
}
