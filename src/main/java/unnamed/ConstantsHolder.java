/*
 * Loading this class sets DEFAULT_VALUE to zero and makes sure Settings is loaded.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Settings.instance.ensureLoaded();
    }
}
