package unnamed;

/** Told when a toggle control is switched on or off. */
public interface PositionListener {
    void setEnabled(Boolean enabled);

    /** ToggleParameterView's name for setEnabled. */
    default void onValueChanged(Boolean enabled) {
        setEnabled(enabled);
    }
}
