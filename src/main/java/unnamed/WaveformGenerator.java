/*
 * Fills float buffers with one of five waveforms. Four are sums of sine harmonics and one is
 * noise, and frequency and amplitude each ramp linearly from their base over time. sampleIndex and
 * phaseAccum persist between fill calls, so consecutive buffers join without restarting. In stereo
 * each frame writes the same value to both slots. The constructor caches the harmonic weights, the
 * per-sample period and the Nyquist limit used by the harmonic loops.
 */
package unnamed;

import java.util.Random;

/**
 * Additive synthesis implementation
 */
public final class WaveformGenerator {
    // Shared properties
    public final int sampleRate;
    public final int channels;
    public final double period;
    public final double nyquist;
    public final boolean stereo;

    // Amplitude functions
    public final double[] squareAmps = new double[17];
    /**
     * The weight arrays are indexed by harmonic number from 1 to 16, and slot 0 is never filled or
     * read.
     */
    public final double[] sawAmps = new double[17];
    public final double[] triangleAmps = new double[17];

    // Instance props
    public final Random random = new Random();
    public int waveform = 0;

    // Base frequency; phaseRate is its linear change over time.
    public double ampStart = 1.0;
    // Base amplitude; ampSlope is its linear change over time.
    public double offset = 1.0;

    public double ampEnd = 1.0;
    public double ampScale = 1.0;

    public double phaseRate = 0.0;
    public double ampSlope = 0.0;
    public int sampleIndex = 0;
    public double phaseAccum = 0.0;
    /**
     * Scales sampleIndex into the time t that drives both ramps.
     */
    public double sampleStep = 1.0;

    /**
     * Names for waveforms, indexed by {@link #waveform}.
     */
    public static final String[] WAVEFORM_NAMES = {"Sine", "Triangle", "Square", "Sawtooth", "Noise"};

    public WaveformGenerator(int sampleRate, boolean stereo) {
        // Cache "n^-1"
        for (int i = 1; i <= 16; i++)
            squareAmps[i] = 1.0d / i;

        // Cache "2n^-1"
        for (int i = 1; i <= 16; i++)
            sawAmps[i] = 2.0d * (1.0d / i);

        // Cache "n^-2"
        for (int i = 1; i <= 16; i++)
            triangleAmps[i] = (1.0d / i) * (1.0d / i);

        this.sampleRate = sampleRate;
        this.stereo = stereo;
        channels = stereo ? 2 : 1;
        // Example: a sampleRate of 44100 gives a period of about 22.7 microseconds and a nyquist
        // of 22050.
        period = 1 / (double) sampleRate;
        nyquist = sampleRate / 2.0D;
    }

    /**
     * For stereo the buffer length must be even, since each frame writes two slots and an odd
     * length would write past the end; a waveform value outside 0 to 4 leaves the buffer
     * untouched.
     */
    public void fill(float[] floats) {
        // Shared variables
        int waveform = this.waveform;
        double period = this.period;
        int channels = this.channels;
        boolean stereo = this.stereo;

        switch (waveform) {
            case 0: // Sine wave
                for (int index = 0; index < floats.length; ) {
                    double t = sampleIndex * sampleStep;
                    double ampCurrent = offset + ampSlope * t;
                    // Frequency is scaled by the channel count, and the phase advances by
                    // frequency × period per frame and goes straight into sin; e.g. mono at 44100
                    // with ampStart 441 and no ramp steps the phase by 0.01.
                    double frequency = (phaseRate * t + ampStart) * channels;

                    // Update and write to buffer
                    phaseAccum = frequency * period + phaseAccum;
                    float point = (float) (FastMath.sin(phaseAccum) * ampCurrent);
                    floats[index] = point;
                    if (stereo)
                        floats[++index] = point;
                    index++;
                    sampleIndex++;
                }
                break;
            case 2: // Square wave
                for (int index = 0; index < floats.length; ) {
                    double t = sampleIndex * sampleStep;
                    double ampCurrent = offset + ampSlope * t;
                    double frequency = (phaseRate * t + ampStart) * channels;

                    // Update and write to buffer
                    phaseAccum = frequency * period + phaseAccum;
                    double ampVal = FastMath.sin(phaseAccum);
                    // Adds odd harmonics 3 to 15 at weight 1/h, stopping at the first one whose
                    // multiple of frequency reaches nyquist.
                    for (int h = 3; h < 16; h += 2) {
                        if (h * frequency >= nyquist)
                            break;
                        ampVal += FastMath.sin(h * phaseAccum) * squareAmps[h];
                    }
                    float point = (float) (ampVal * ampCurrent);
                    floats[index] = point;
                    if (stereo)
                        floats[++index] = point;
                    index++;
                    sampleIndex++;
                }
                break;
            case 1: // Triangle wave
                for (int index = 0; index < floats.length; ) {
                    double t = sampleIndex * sampleStep;
                    double ampCurrent = offset + ampSlope * t;
                    double frequency = (phaseRate * t + ampStart) * channels;

                    // Update and write to buffer
                    phaseAccum = frequency * period + phaseAccum;
                    double ampVal = FastMath.sin(phaseAccum);
                    // Each pass handles two odd harmonics, subtracting h and adding h + 2 at
                    // weight 1/h²; this covers 3, 5, 7, 9, 11 and 13 with alternating signs, and
                    // either check can end the sum early.
                    for (int h = 3; h < 14; h += 4) {
                        if (h * frequency >= nyquist)
                            break;
                        ampVal -= FastMath.sin(h * phaseAccum) * triangleAmps[h];
                        if ((h + 2) * frequency >= nyquist)
                            break;
                        ampVal = FastMath.sin((h + 2) * phaseAccum) * triangleAmps[h + 2] + ampVal;
                    }
                    float point = (float) (ampVal * ampCurrent / 1.2D);
                    floats[index] = point;
                    if (stereo)
                        floats[++index] = point;
                    index++;
                    sampleIndex++;
                }
                break;
            case 3: // Sawtooth wave
                for (int index = 0; index < floats.length; ) {
                    double t = sampleIndex * sampleStep;
                    double ampCurrent = offset + ampSlope * t;
                    double frequency = (phaseRate * t + ampStart) * channels;

                    // Update and write to buffer
                    phaseAccum = frequency * period + phaseAccum;
                    // The fundamental carries weight 2 to match sawAmps, each harmonic from 2 to
                    // 15 follows at 2/h, and the sum is negated and divided by π.
                    double ampVal = FastMath.sin(phaseAccum) * 2.0;
                    for (int h = 2; h < 16; h++) {
                        if (h * frequency >= nyquist)
                            break;
                        ampVal = FastMath.sin(h * phaseAccum) * sawAmps[h] + ampVal;
                    }
                    float point = (float) (-ampCurrent * ampVal / Math.PI);
                    floats[index] = point;
                    if (stereo)
                        floats[++index] = point;
                    index++;
                    sampleIndex++;
                }
                break;
            case 4: // Noise wave
                for (int index = 0; index < floats.length; ) {
                    double t = sampleIndex * sampleStep;
                    double ampCurrent = offset + ampSlope * t;
                    // Noise draws uniformly from [-1, 1), scaled by the amplitude ramp, and leaves
                    // phaseAccum unchanged.
                    float point = (float) ((random.nextFloat() * 2.0f - 1.0f) * ampCurrent);
                    floats[index] = point;
                    if (stereo)
                        floats[++index] = point;
                    index++;
                    sampleIndex++;
                }
                break;
        }
    }
}
