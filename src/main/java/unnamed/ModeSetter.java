package unnamed;

/** Takes a mode chosen in a choice control. */
public interface ModeSetter {
    void setMode(int mode);
}
