/*
 * Performs spectral subtraction on a float sample stream, using 2048-sample windowed frames that
 * advance hopSize samples at a time. computeMagnitudes records a peak-held spectrum, spreadMask
 * widens it into maskThreshold, and process subtracts gain times that threshold from each frame's
 * magnitude, keeps the phase and rebuilds audio by overlap-add. Until spreadMask runs, the
 * threshold is zero and frames pass without subtraction. Buffers persist between process calls, so
 * one instance serves one stream.
 */
package unnamed;

import org.jtransforms.fft.FloatFFT_1D;

public final class SpectrumProcessor {

    private static final int SEGMENT_SIZE = 2048;

    public int outputPos;

    public float gain = 1f;

    public final int halfSize = SEGMENT_SIZE / 2;

    public final int inputSize = 2 * SEGMENT_SIZE;

    public final int hopSize;

    public final int overlapSize;

    public final double[] window;
    public final double windowScale;

    {
        // Шаг окна и размер перекрытия
        final int log2Size = (int) (Math.log(SEGMENT_SIZE) * FastMath.INV_LN2);
        final int powerOfTwo = FastMath.nextPowerOfTwo(log2Size);
        // Example: a log2Size of 11 with a power of two of 16 gives hopSize 2048 / 8 = 256 and
        // overlapSize 1792; if log2Size is already a power of two, it is the divisor.
        hopSize = SEGMENT_SIZE / (powerOfTwo != log2Size ? powerOfTwo / 2 : log2Size);
        overlapSize = SEGMENT_SIZE - hopSize;

        window = MessageUtils.createWindow(SEGMENT_SIZE, 2);
        double windowSum = 0.0;
        for (final double value : window) {
            windowSum += value * value;
        }
        // Squared window values are summed because the window is applied at both analysis and
        // synthesis; SEGMENT_SIZE also offsets the inverse FFT, which process calls with scaling
        // off.
        windowScale = 1.0 / (SEGMENT_SIZE * windowSum / hopSize);
    }

    public final FloatFFT_1D fft = new FloatFFT_1D((long) SEGMENT_SIZE);
    public final FloatFFT_1D analysisFft = new FloatFFT_1D((long) SEGMENT_SIZE);

    public final float[] fftBuffer = new float[SEGMENT_SIZE];
    public final float[] peakMagnitudes = new float[halfSize];
    public final float[] windowedInput = new float[SEGMENT_SIZE];
    public final float[] maskThreshold = new float[halfSize];
    public final float[] inputBuffer = new float[inputSize];
    public final float[] outputBuffer = new float[inputSize];
    public final float[] overlapBuffer = new float[SEGMENT_SIZE];

    /**
     * Starting at overlapSize means the first frame fires after hopSize samples, with zeros in its
     * overlap part.
     */
    public int inputWriteIndex = overlapSize;

    public float[] result = new float[0];

    /** Band count the spectrum display shows (TypedDelegate 14 sets both). */
    public int bandCount;

    public void setBandCount(int bands) {
        bandCount = bands;
    }

    public void spreadMask(final int maskSize) {
        for (int i = 0; i < maskThreshold.length; i++) {
            maskThreshold[i] = peakMagnitudes[i];
            // The range runs from i - maskSize to i + maskSize - 1, clipped to the array; with
            // maskSize 2, bin 0 takes the maximum of peaks 0 and 1.
            for (int j = i - maskSize; j < i + maskSize; j++) {
                if (j < 0) continue;
                if (j >= peakMagnitudes.length) break;
                if (peakMagnitudes[j] > maskThreshold[i]) {
                    maskThreshold[i] = peakMagnitudes[j];
                }
            }
        }
    }

    public void computeMagnitudes(final float[] input) {
        for (int i = 0; i < windowedInput.length; i++) {
            if (i < input.length) {
                windowedInput[i] = (float) window[i] * input[i];
            } else {
                windowedInput[i] = 0.f;
            }
        }

        analysisFft.realForward(windowedInput, 0);

        for (int i = 0, j = 0; i < windowedInput.length; i += 2, j++) {
            final float real = windowedInput[i];
            final float imag = windowedInput[i + 1];
            // x2 потому что мы отбрасываем половину спектра, т.к. он является зеркальным
            final float magnitude = (float) Math.sqrt(real * real + imag * imag) * 2;
            // Each bin keeps the largest magnitude seen across calls, and nothing in this class
            // lowers it.
            if (magnitude > peakMagnitudes[j]) {
                peakMagnitudes[j] = magnitude;
            }
        }
    }

    public float[] process(final float[] input) {
        outputPos = 0;
        final int numSamples = input.length;

        for (int i = 0; i < numSamples; i++) {
            // Добавляем входной отсчёт в буфер
            final float sample = input[i];
            inputBuffer[inputWriteIndex++] = sample;

            if (inputWriteIndex >= SEGMENT_SIZE) {
                // Снова заполнить буфер образцами перекрытия
                inputWriteIndex = overlapSize;

                // Умножить буфер входных данных на окно и сдвинуть перекрывающиеся данные в начало буфера
                for (int j = 0, k = hopSize; j < SEGMENT_SIZE; j++) {
                    fftBuffer[j] = (float) window[j] * inputBuffer[j];
                    if (j < overlapSize) {
                        inputBuffer[j] = inputBuffer[k++];
                    }
                }

                // Преобразовать входные данные в амплитуды и фазы
                fft.realForward(fftBuffer, 0);

                // Применить фильтр и конвертировать обратно
                for (int j = 0, k = 0, l = 0; j < fftBuffer.length; j += 2, k++) {
                    final float real = fftBuffer[j];
                    final float imag = fftBuffer[j + 1];
                    final float magnitude = (float) Math.sqrt(real * real + imag * imag) * 2;

                    final float phase = (float) Math.atan2(imag, real);

                    final float newMagnitude = Math.max(0, magnitude - maskThreshold[k] * gain);

                    fftBuffer[l++] = (float) (newMagnitude * Math.cos(phase));
                    fftBuffer[l++] = (float) (newMagnitude * Math.sin(phase));
                }
                fft.realInverse(fftBuffer, 0, false);

                // Смешать предыдущее окно с текущим окном
                for (int j = 0, k = 0; j < SEGMENT_SIZE; j++) {
                    // The first hopSize samples plus the stored tail are finished output; the rest
                    // are added to the tail and moved down by hopSize. Writing at j - hopSize
                    // while reading j shifts in place, and the top hopSize entries are never
                    // written and stay zero.
                    if (j < hopSize) {
                        outputBuffer[outputPos + j] = (float) (fftBuffer[j] * windowScale * window[j] + overlapBuffer[j]);
                    } else {
                        overlapBuffer[k++] = (float) (fftBuffer[j] * windowScale * window[j] + overlapBuffer[j]);
                    }
                }

                // outputBuffer holds inputSize floats, so one call may complete at most inputSize
                // / hopSize frames, which is 16 with a hop of 256.
                outputPos += hopSize;
            }
        }

        // With no completed frame the result has length zero; an array of unchanged length is
        // reused, so the next call overwrites what a caller kept.
        if (result.length != outputPos) result = new float[outputPos];
        System.arraycopy(outputBuffer, 0, result, 0, result.length);

        return result;
    }
}
