package unnamed;

/**
 * A view that plots the samples of a running recording or playback. configure is called before
 * each buffer with the frames per buffer, the channel count and the sample rate.
 */
public interface PlotRenderer {
    void configure(int frames, int channels, int sampleRate);

    void reset();

    void setData(float[] samples);
}
