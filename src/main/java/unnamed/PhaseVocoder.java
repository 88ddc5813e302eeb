/*
 * Pitch-shifts a float stream with a phase vocoder over 2048-sample frames, a 256-sample hop and
 * 1024 bins. Each full frame is windowed and transformed, and each bin's true frequency is
 * estimated from its phase change. Bins are then moved and rescaled, their phases re-accumulated,
 * and the inverse transform overlap-added into the output. lastPhase, sumPhase and overlapBuffer
 * persist between calls, so consecutive pitchShift calls form one stream; configure must run first
 * because it allocates the buffers.
 */
package unnamed;

/**
 * Phase vocoder algorithm for real-time pitch shifting.
 */
public final class PhaseVocoder {
    public final double[] window;
    public final double normalization;
    public final Fft fft;

    public final double[] fftBuffer;
    public final double[] lastPhase;
    public final double[] analysisFreq;
    public final double[] analysisMagnitude;
    public final double[] synthFreq;
    public final double[] synthMagnitude;
    public final double[] sumPhase;

    public final int bufferSize;
    public double magnitude;
    public double phase;
    public double ratio;

    public float[] inputBuffer;
    public float[] outputBuffer;
    public float[] overlapBuffer;
    public int inputPos;
    public int outputPos;
    public float[] result;

    /**
     * Creates a new instance.
     */
    public PhaseVocoder() {
        window = MessageUtils.createWindow(2048, 2);
        double energy = 0;
        for (double w : window) {
            energy += w * w;
        }
        // Scales output by 1 / (window energy × 2048 / 256), the energy times the overlap factor
        // 8.
        normalization = 1.0 / (energy * 2048.0 / 256.0);
        fft = new Fft(2048L);
        fftBuffer = new double[4096];
        lastPhase = new double[1025];
        analysisFreq = new double[2048];
        analysisMagnitude = new double[2048];
        synthFreq = new double[2048];
        synthMagnitude = new double[2048];
        sumPhase = new double[1025];
        bufferSize = 16384;
    }

    /**
     * Configures the phase vocoder for real-time processing.
     */
    public void configure(int quality) {
        inputBuffer = new float[bufferSize * 2];
        outputBuffer = new float[bufferSize * 2];
        overlapBuffer = new float[2048];
        // Starts one hop short of a full frame, so the first frame is processed after 256 samples,
        // preceded by 1792 zeros.
        inputPos = 1792;
        result = new float[0];
        // Converts bin numbers to the argument's units: configure(44100) gives 44100 / 2048 ≈
        // 21.53 per bin.
        ratio = quality / 2048.0;
    }

    /**
     * Processes incoming audio for pitch shifting.
     * @param pitchShift Pitch shift factor.
     * @param input Input audio samples.
     * @return Processed audio samples.
     */
    public float[] pitchShift(double pitchShift, float[] input) {
        // outputBuffer holds 32768 samples, so one call may complete at most 128 frames before
        // indexing out of range.
        outputPos = 0;
        for (float f : input) {
            inputBuffer[inputPos++] = f;
            if (inputPos >= 2048) {
                inputPos = 2048 - 256;
                // inputBuffer[i] is read into the frame before being overwritten by inputBuffer[i
                // + 256], which is still unchanged because only lower indices have been written.
                for (int i = 0, j = 256; i < 2048; i++) {
                    fftBuffer[i] = inputBuffer[i] * window[i];
                    if (i < (2048 - 256)) {
                        inputBuffer[i] = inputBuffer[j++];
                    }
                }
                fft.forward(fftBuffer, 0);
                for (int i = 0, j = 0; i < (2048 / 2); i++, j += 2) {
                    double real = fftBuffer[j];
                    double imag = fftBuffer[j + 1];
                    magnitude = Math.sqrt(real * real + imag * imag) * 2;
                    phase = Math.atan2(imag, real);
                    double phaseDiff = phase - lastPhase[i];
                    lastPhase[i] = phase;
                    // Removes the expected advance per hop, 2π · i · 256 / 2048 = i · π/4.
                    phaseDiff -= i * (Math.PI / 4);
                    // multiply by 1 / PI
                    int t = (int) (phaseDiff * 0.3183098861837907);
                    // Rounds to an even multiple of π so the subtraction wraps the deviation into
                    // about −π..π; e.g. 4.0 gives t = 1, raised to 2, and 4 − 2π ≈ −2.28.
                    if (t >= 0) {
                        t += t & 1;
                    } else {
                        t -= t & 1;
                    }
                    phaseDiff -= Math.PI * t;
                    phaseDiff = phaseDiff * 8 / (2 * Math.PI);
                    phaseDiff = i * ratio + phaseDiff * ratio;
                    analysisMagnitude[i] = magnitude;
                    analysisFreq[i] = phaseDiff;
                }
                // Bin i goes to floor(i · pitchShift): shift 1.5 sends bin 3 to bin 4. Magnitudes
                // meeting in one bin add, the last source sets its frequency, and targets at or
                // above 1024 are dropped.
                for (int i = 0; i < (2048 / 2); i++) {
                    double target = i * pitchShift;
                    if (target < (2048 / 2)) {
                        int index = (int) target;
                        synthMagnitude[index] += analysisMagnitude[i];
                        synthFreq[index] = analysisFreq[i] * pitchShift;
                    }
                }
                synthMagnitude[0] = 0;
                synthMagnitude[2048 / 2 - 1] = 0;
                // Inverts the analysis mapping into a per-hop phase increment and clears the
                // synthesis bins so the next frame's sums start at zero.
                for (int i = 0, j = 0; i < (2048 / 2); i++, j += 2) {
                    magnitude = synthMagnitude[i];
                    double freq = synthFreq[i];
                    synthMagnitude[i] = 0;
                    synthFreq[i] = 0;
                    freq -= i * ratio;
                    freq /= ratio;
                    freq = 2 * Math.PI * freq / 8;
                    freq += i * (Math.PI / 4);
                    sumPhase[i] = phase = freq + sumPhase[i];
                    fftBuffer[j] = magnitude * Math.cos(phase);
                    fftBuffer[j + 1] = magnitude * Math.sin(phase);
                }
                fft.inverse(fftBuffer, 0);
                // The first 256 samples complete one hop for output; the rest are added into
                // overlapBuffer shifted left by one hop.
                for (int i = 0, j = 0; i < 2048; i++) {
                    double scale = normalization;
                    if (i < 256) {
                        outputBuffer[outputPos + i] = (float) (overlapBuffer[i] + fftBuffer[i] * scale * window[i]);
                    } else {
                        overlapBuffer[j++] = (float) (overlapBuffer[i] + fftBuffer[i] * scale * window[i]);
                    }
                }
                outputPos += 256;
            }
        }
        // The returned array is reused while its length is unchanged, so callers must copy it
        // before the next call; input completing no frame yields a zero-length array.
        if (result.length != outputPos) {
            result = new float[outputPos];
        }
        System.arraycopy(outputBuffer, 0, result, 0, result.length);
        return result;
    }
}
