package unnamed;

import java.util.ArrayList;

/**
 * The loudness meter's model (ITU-R BS.1770 at 48 kHz): K-weighting filters per channel (a
 * shelf, then a high-pass), the input brought to 48 kHz, a sliding buffer of the last block and
 * the history of momentary readings that the short-term level averages.
 */
public final class LoudnessAnalyzer {
    public final BiquadFilter leftShelf = shelf();
    public final BiquadFilter rightShelf = shelf();
    public final BiquadFilter leftHighPass = highPass();
    public final BiquadFilter rightHighPass = highPass();
    public final Upsampler resampler;
    public final float[] buffer;
    public final int bufferLength;
    public final ArrayList history = new ArrayList();
    public final int historySize = 8;
    public final boolean dualMono;

    public LoudnessAnalyzer(int sampleRate, int channels, int frames) {
        this.dualMono = channels == 2;
        this.resampler = new Upsampler(sampleRate);
        int length = (int) Math.ceil(frames * 48000.0 / Math.max(1, sampleRate)) * Math.max(1, channels);
        this.bufferLength = length + (dualMono ? length % 2 : 0);
        this.buffer = new float[bufferLength];
    }

    private static BiquadFilter shelf() {
        return new BiquadFilter(-1.69065929318241, 0.73248077421585, 1.53512485958697, -2.69169618940638, 1.19839281085285);
    }

    private static BiquadFilter highPass() {
        return new BiquadFilter(-1.99004745483398, 0.99007225036621, 1.0, -2.0, 1.0);
    }

    /**
     * Brings a block to 48 kHz by linear interpolation (interleaved channels are treated as one
     * stream, which is what the meter's sliding buffer holds); firstStage and secondStage keep the
     * last input sample and the position carried between blocks.
     */
    public static final class Upsampler {
        public final int rate;
        public final ArrayList firstStage = new ArrayList();
        public final ArrayList secondStage = new ArrayList();

        public Upsampler(int rate) {
            this.rate = rate;
        }

        public final float[] process(float[] input) {
            if (rate == 48000 || rate <= 0) {
                return input;
            }
            double step = rate / 48000.0;
            int count = (int) (input.length / step);
            float[] out = new float[count];
            float previous = firstStage.isEmpty() ? 0.0f : (Float) firstStage.get(0);
            for (int i = 0; i < count; ++i) {
                double pos = i * step;
                int index = (int) pos;
                float a = index == 0 ? previous : input[index - 1];
                float b = input[Math.min(index, input.length - 1)];
                out[i] = (float) (a + (b - a) * (pos - index));
            }
            firstStage.clear();
            if (input.length > 0) {
                firstStage.add(input[input.length - 1]);
            }
            secondStage.clear();
            return out;
        }
    }
}
