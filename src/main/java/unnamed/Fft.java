package unnamed;

import org.jtransforms.fft.DoubleFFT_1D;

/**
 * Real FFT of a power-of-two length n, in place, with the packed layout of a half spectrum:
 * a[2k] and a[2k + 1] hold the real and imaginary parts of bin k (0 < k < n/2), a[0] bin 0 and
 * a[1] the real part of bin n/2. inverse takes that layout back to n samples, unscaled (n times
 * the signal). Both run on JTransforms, whose layout this is.
 */
public final class Fft {
    public final int n;
    private final DoubleFFT_1D fft;

    public Fft(long n) {
        this.n = (int) n;
        fft = new DoubleFFT_1D(n);
    }

    public void forward(double[] a, int off) {
        fft.realForward(a, off);
    }

    public void inverse(double[] a, int off) {
        // JTransforms' unscaled inverse gives n/2 times the signal.
        fft.realInverse(a, off, false);
        for (int i = off; i < off + n; i++) {
            a[i] *= 2;
        }
    }
}
