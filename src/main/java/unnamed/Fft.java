package unnamed;

/**
 * Real FFT of a power-of-two length n, in place, with the packed layout of a half spectrum:
 * a[2k] and a[2k + 1] hold the real and imaginary parts of bin k (0 < k < n/2), a[0] bin 0 and
 * a[1] the real part of bin n/2. inverse takes that layout back to n samples, unscaled (n times
 * the signal).
 */
public final class Fft {
    public final int n;
    private final double[] re;
    private final double[] im;

    public Fft(long n) {
        this.n = (int) n;
        re = new double[this.n];
        im = new double[this.n];
    }

    public void forward(double[] a, int off) {
        for (int i = 0; i < n; i++) {
            re[i] = a[off + i];
            im[i] = 0;
        }
        transform(-1);
        a[off] = re[0];
        a[off + 1] = re[n / 2];
        for (int k = 1; k < n / 2; k++) {
            a[off + 2 * k] = re[k];
            a[off + 2 * k + 1] = im[k];
        }
    }

    public void inverse(double[] a, int off) {
        re[0] = a[off];
        im[0] = 0;
        re[n / 2] = a[off + 1];
        im[n / 2] = 0;
        for (int k = 1; k < n / 2; k++) {
            re[k] = a[off + 2 * k];
            im[k] = a[off + 2 * k + 1];
            re[n - k] = re[k];
            im[n - k] = -im[k];
        }
        transform(1);
        for (int i = 0; i < n; i++) {
            a[off + i] = re[i];
        }
    }

    /** Iterative radix-2 transform with exp(sign * 2 pi i k t / n). */
    private void transform(int sign) {
        for (int i = 1, j = 0; i < n; i++) {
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
            double angle = sign * 2 * Math.PI / len;
            double wr = Math.cos(angle);
            double wi = Math.sin(angle);
            for (int i = 0; i < n; i += len) {
                double cr = 1;
                double ci = 0;
                for (int k = 0; k < len / 2; k++) {
                    int p = i + k;
                    int q = p + len / 2;
                    double xr = re[q] * cr - im[q] * ci;
                    double xi = re[q] * ci + im[q] * cr;
                    re[q] = re[p] - xr;
                    im[q] = im[p] - xi;
                    re[p] += xr;
                    im[p] += xi;
                    double t = cr * wr - ci * wi;
                    ci = cr * wi + ci * wr;
                    cr = t;
                }
            }
        }
    }
}
