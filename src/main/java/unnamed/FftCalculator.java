package unnamed;

import org.jtransforms.fft.FloatFFT_1D;

/**
 * A real FFT of a fixed power-of-two size, in place. The result is packed as a[0] = Re[0],
 * a[1] = Re[n/2], then a[2k] = Re[k] and a[2k+1] = Im[k] for 0 < k < n/2 (JTransforms' layout,
 * which computes it).
 */
public final class FftCalculator {
    public final int size;
    private final FloatFFT_1D fft;

    public FftCalculator(int size) {
        this.size = size;
        this.fft = new FloatFFT_1D(size);
    }

    public final void realForward(float[] a, int offset) {
        fft.realForward(a, offset);
    }
}
