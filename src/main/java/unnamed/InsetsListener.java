package unnamed;

/** Takes one double value of a control (volume, cutoff, smoothing ...). */
public interface InsetsListener {
    void setVolume(double value);
}
