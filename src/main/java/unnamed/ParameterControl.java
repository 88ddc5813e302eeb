package unnamed;

/**
 * One control of an effect's tool panel. Its value is kept per key in the "parameter_history"
 * preferences.
 */
public interface ParameterControl {
    String getKey();

    String getName();

    /** Goes back to the default value. */
    default void reset() {
        resetToDefault();
    }

    default void resetToDefault() {
    }
}
