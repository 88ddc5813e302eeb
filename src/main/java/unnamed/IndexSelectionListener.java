package unnamed;

/** Told which entry of a list was picked. */
public interface IndexSelectionListener {
    void setWaveformIndex(int index);
}
