package unnamed;

/** Takes a volume. */
public interface VolumeSetter {
    void setVolume(double volume);
}
