package unnamed;

/**
 * A real FFT of a fixed power-of-two size, in place. The result is packed as a[0] = Re[0],
 * a[1] = Re[n/2], then a[2k] = Re[k] and a[2k+1] = Im[k] for 0 < k < n/2.
 */
public final class FftCalculator {
    public final int size;
    private final double[] re;
    private final double[] im;

    public FftCalculator(int size) {
        this.size = size;
        this.re = new double[size];
        this.im = new double[size];
    }

    public final void realForward(float[] a, int offset) {
        int n = size;
        for (int i = 0; i < n; ++i) {
            re[i] = a[offset + i];
            im[i] = 0.0;
        }
        // bit reversal
        for (int i = 1, j = 0; i < n; ++i) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2.0 * Math.PI / len;
            double wr = Math.cos(angle), wi = Math.sin(angle);
            for (int i = 0; i < n; i += len) {
                double cr = 1.0, ci = 0.0;
                for (int k = 0; k < len / 2; ++k) {
                    int u = i + k, v = i + k + len / 2;
                    double xr = re[v] * cr - im[v] * ci;
                    double xi = re[v] * ci + im[v] * cr;
                    re[v] = re[u] - xr;
                    im[v] = im[u] - xi;
                    re[u] += xr;
                    im[u] += xi;
                    double nr = cr * wr - ci * wi;
                    ci = cr * wi + ci * wr;
                    cr = nr;
                }
            }
        }
        a[offset] = (float) re[0];
        a[offset + 1] = (float) re[n / 2];
        for (int k = 1; k < n / 2; ++k) {
            a[offset + 2 * k] = (float) re[k];
            a[offset + 2 * k + 1] = (float) im[k];
        }
    }
}
