package unnamed;

/** Told when a toggle control is switched on or off. */
public interface PositionListener {
    void setEnabled(Boolean enabled);
}
