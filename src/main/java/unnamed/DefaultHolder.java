/*
 * Creates one discarded instance when the class is first initialized.
 */
package unnamed;

public final class DefaultHolder extends BaseHolder {
    static {
        new DefaultHolder();
    }
}
