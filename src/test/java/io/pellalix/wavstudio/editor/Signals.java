package io.pellalix.wavstudio.editor;

/** Test signals at the editor tests' rate, and measures of what an effect made of them. */
final class Signals {
    static final int RATE = EditorTestSupport.RATE;

    private Signals() {
    }

    static float[] sine(double freq, int frames, float amp) {
        float[] s = new float[frames];
        for (int i = 0; i < frames; i++) {
            s[i] = (float) (amp * Math.sin(2 * Math.PI * freq * i / RATE));
        }
        return s;
    }

    static float[] impulse(int frames) {
        float[] s = new float[frames];
        s[0] = 0.5f;
        return s;
    }

    static float[] join(float[]... parts) {
        int n = 0;
        for (float[] p : parts) {
            n += p.length;
        }
        float[] out = new float[n];
        int at = 0;
        for (float[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    static float peak(float[] s, int from, int to) {
        float p = 0;
        for (int i = from; i < to; i++) {
            p = Math.max(p, Math.abs(s[i]));
        }
        return p;
    }

    static double rms(float[] s, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += s[i] * s[i];
        }
        return Math.sqrt(sum / Math.max(1, to - from));
    }

    /** Level change in dB from in to out over the same frames. */
    static double gainDb(float[] out, float[] in, int from, int to) {
        return 20 * Math.log10(rms(out, from, to) / rms(in, from, to));
    }

    /** Frequency of a tone from its rising zero crossings between from and to. */
    static double frequency(float[] s, int from, int to) {
        int first = -1;
        int last = -1;
        int count = 0;
        for (int i = from + 1; i < to; i++) {
            if (s[i - 1] < 0 && s[i] >= 0) {
                if (first < 0) {
                    first = i;
                } else {
                    count++;
                }
                last = i;
            }
        }
        return count * (double) RATE / (last - first);
    }
}
