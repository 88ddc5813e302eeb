/*
 * Runnable that multiplies, in place, the complex values at indices start (inclusive) to end
 * (exclusive) by the transform's twiddle factors. Mode 0 multiplies by the twiddle itself, and any
 * other mode by its conjugate.
 */
package unnamed;

public final class FftButterflyTask implements Runnable {
    public final int mode;
    public final FourierTransform transform;
    public final int start;
    public final int end;
    /**
     * Shared interleaved array in which element i has its real part at 2i and its imaginary part
     * at 2i + 1; the twiddles use the same layout.
     */
    public final double[] data;

    public FftButterflyTask(final FourierTransform transform, final int start, final int end, final double[] data, final int mode) {
        this.mode = mode;
        this.transform = transform;
        this.start = start;
        this.end = end;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Computes (a+bi)(c+di) = (ac-bd) + (bc+ad)i; data 1+2i times twiddle 0+1i gives
            // -2+1i.
            case 0: {
                for (int i = this.start; i < this.end; ++i) {
                    final int re = i * 2;
                    final int im = re + 1;
                    final double[] data = this.data;
                    final double dataRe = data[re];
                    final double[] twiddles = this.transform.twiddles;
                    final double twiddleIm = twiddles[im];
                    final double dataIm = data[im];
                    final double twiddleRe = twiddles[re];
                    data[re] = dataRe * twiddleRe - dataIm * twiddleIm;
                    data[im] = dataIm * twiddleRe + dataRe * twiddleIm;
                }
                break;
            }
            default: {
                for (int i = this.start; i < this.end; ++i) {
                    final int re = i * 2;
                    final int im = re + 1;
                    final double[] data = this.data;
                    final double dataRe = data[re];
                    final double[] twiddles = this.transform.twiddles;
                    final double twiddleIm = twiddles[im];
                    final double dataIm = data[im];
                    final double twiddleRe = twiddles[re];
                    // Computes the conjugate product (a+bi)(c-di) = (ac+bd) + (bc-ad)i; data 1+2i
                    // with twiddle 0+1i gives 2-1i.
                    data[re] = dataIm * twiddleIm + dataRe * twiddleRe;
                    data[im] = dataIm * twiddleRe + -dataRe * twiddleIm;
                }
                break;
            }
        }
    }
}
