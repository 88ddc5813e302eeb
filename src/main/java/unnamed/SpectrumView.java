package unnamed;

import io.pellalix.wavstudio.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Draws the spectrum of a 4096-sample sliding window, plus an optional smoothed overlay line, grid
 * lines and a touch cursor.
 */
public final class SpectrumView extends View implements PlotRenderer {

    /**
     * This fixes the window, the FFT length and the 2048 spectrum bins. The fftSize given to
     * configure is only stored.
     */
    private static final int FFT_SIZE = 4096;

    private static final String dBunit = "dB";

    /**
     * Must stay parallel to TIME_SCL (29 entries each). An empty label gets a gray line and no
     * text in log mode.
     */
    public final String[] TIME_STR = {"", "", "", "40", "", "", "", "80", "", "", "2h", "", "4h", "", "", "", "8h", "", "", "2k", "", "4k", "", "", "", "8k", "", "", "20k"};

    /**
     * These Hz values are placed on the log axis relative to the Nyquist frequency, samplingRate /
     * 2.
     */
    public final int[] TIME_SCL = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 10000, 20000};

    public final Paint blackFillPaint; // fill under the FFT curve
    public final Paint whiteLinePaint; // overlay curve
    public final Paint whiteFadePaint; // horizontal dB and vertical frequency white tick marks
    public final Paint grayFadePaint; // vertical frequency gray tick marks
    public final Paint whiteTextPaint; // dB and frequency labels
    public final Paint cursorPaint; // cursor
    public final double[] hamming;

    public FftCalculator fft;

    public float[] spectrum;      // smoothed spectrum levels

    public float cursorx;   // cursor X position
    public float cursory;   // cursor Y position
    public String cursors;  // cursor label

    //audio processing parameters
    public int channels; // number of channels (1/2/...)
    public int fftSize;  // data buffer size
    public int samplingRate;  // audio sampling rate

    //overlay mode: second spectrum buffer drawn as a line over the filled spectrum
    public boolean overlay;  // overlay mode enabled (showing overlayspectrum)
    public float[] overlayspectrum;  // overlay spectrum levels

    public int width;      // view width
    public int height;     // view height

    public boolean logmode; // logarithmic frequency axis
    public int avgsize; // overlay smoothing window half-width
    public final float[] inputWaveform; // sliding window of input samples
    public final float[] output; // windowed samples, transformed in place by the FFT
    /**
     * Stays zero until setFalloff runs, so by default the overlay follows each new level
     * immediately.
     */
    public float importantFFTValues; // overlay decay factor

    public SpectrumView(Context context) {
        super(context);

        inputWaveform = new float[FFT_SIZE];

        // Must hold FFT_SIZE entries, because setData indexes it alongside inputWaveform.
        hamming = MessageUtils.createWindow(FFT_SIZE, 2);
        output = new float[FFT_SIZE];

        blackFillPaint = new Paint();
        blackFillPaint.setColor(getResources().getColor(R.color.black));
        blackFillPaint.setStyle(Paint.Style.FILL);
        blackFillPaint.setAntiAlias(false);

        whiteLinePaint = new Paint();
        whiteLinePaint.setColor(getResources().getColor(R.color.white));
        whiteLinePaint.setStyle(Paint.Style.STROKE);
        whiteLinePaint.setStrokeWidth(DensityUtil.strokeWidth);
        whiteLinePaint.setAntiAlias(false);

        whiteFadePaint = new Paint();
        whiteFadePaint.setColor(getResources().getColor(R.color.translucent_white));
        whiteFadePaint.setStyle(Paint.Style.STROKE);
        whiteFadePaint.setAntiAlias(false);
        whiteFadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        whiteFadePaint.setStrokeWidth(Math.max(1.0f, (float) (getResources().getDimension(R.dimen.waveform_grid_line_width) / 2)));

        grayFadePaint = new Paint();
        grayFadePaint.setColor(getResources().getColor(R.color.translucent_white));
        grayFadePaint.setStyle(Paint.Style.STROKE);
        grayFadePaint.setAntiAlias(false);
        grayFadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        grayFadePaint.setStrokeWidth(1f);
        grayFadePaint.setAlpha(192);

        whiteTextPaint = new Paint();
        whiteTextPaint.setColor(getResources().getColor(R.color.text_color));
        whiteTextPaint.setAntiAlias(true);
        whiteTextPaint.setTextSize(getResources().getDimension(R.dimen.spectrum_text_size));

        cursorPaint = new Paint();
        cursorPaint.setColor(getResources().getColor(R.color.white));
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setAntiAlias(false);
        cursorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        cursorPaint.setStrokeWidth(1f);
        cursors = "";
    }

    @Override
    public final void configure(int fftSize, int channels, int samplingRate) {
        // Reallocating here zeroes both spectra, which is how reset clears history.
        fft = new FftCalculator(FFT_SIZE);

        spectrum = new float[FFT_SIZE / 2];
        overlayspectrum = new float[FFT_SIZE / 2];

        this.samplingRate = samplingRate;
        this.channels = channels;
        this.fftSize = fftSize;
    }

    /**
     * Maps levels to y = height - level·height after clamping. For example, level 0.25 at height
     * 400 gives y 300. Level 0 lies on the bottom edge.
     */
    public final Path buildPath(float[] spectrum, boolean fill) {
        int len = spectrum.length;

        // path to build
        Path p = new Path();

        float prevx = 0;
        float prevy = 0;
        for (int i = 0; i < len; i++) {

            float rawval = -spectrum[i];
            // constrain
            rawval = Math.min(Math.max(rawval, -1.0f), 1.0f);

            float val = (rawval * height) + height;

            float rawx;
            // log10(1 + 999·i/len)/3 maps 0 to 0 and len to 1. For example, i/len = 0.1 gives
            // about 0.668 of the width.
            if (logmode) {
                // log10(1 + 999x) / 3
                rawx = (float) FastMath.log10((double) i / len * 999.0 + 1.0) / 3;
                rawx *= width;
            } else {
                rawx = i / (float) len * width;
            }

            if (i == 0) {
                //starting point of waveform
                p.reset();

                // build the spectrum path
                //  begin painting from the first pixel at the bottom
                p.moveTo(0, height);
                prevx = 0;
                prevy = height;
            }

            // Samples landing in the same pixel column keep the largest y, and y grows downward.
            if ((int) prevx == (int) rawx) {
                // maximum of all values that lie between prevx and rawx
                prevy = (val > prevy) ? val : prevy;
            } else {
                // draw line from last max y value to new y
                if ((int) rawx - (int) prevx <= 2) {
                    // draw line
                    p.lineTo(rawx, val);
                } else {
                    // draw a smooth curve
                    //control point is the previous point; end point lies midway
                    float controlX = prevx;
                    float controlY = prevy;
                    // Gaps wider than 2 pixels get a quadratic segment ending midway, with the
                    // previous point as control.
                    p.quadTo(controlX, controlY, (prevx + rawx) / 2, (prevy + val) / 2);
                }

                prevx = rawx;
                prevy = val;
            }
        }

        // Closing to the bottom-right corner bounds the area under the curve for the fill.
        if (fill) {
            p.lineTo(width, height);
            p.close();
        }
        return p;
    }

    /**
     * Returns the input array itself when it is empty or already short enough. Otherwise each
     * output slot holds the maximum of 0 and the inputs rounded onto it.
     */
    public final float[] downsample(float[] input, int newlen) {
        //downsample to new fewer data pts
        if (input.length <= 0 || input.length <= newlen) {
            return input;
        }

        float[] downsamp = new float[newlen];
        // For example, 2048 inputs into 1024 slots give scale 1023/2047, so index 2047 lands in
        // slot 1023.
        float scale = 1 / (input.length - 1f) * (newlen - 1f);
        int j;

        for (int i = 0; i < input.length; i++) {
            //scale down i to meet length of newlen; so multiply then add for rounding
            j = (int) (i * scale + 0.5f);

            //if this data pt is greater than the one at that scaled-down point, replace it
            downsamp[j] = (input[i] > downsamp[j]) ? input[i] : downsamp[j];
        }
        return downsamp;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // fill spectrum curve path with black background
        if (spectrum != null) {
            // The fill is drawn first so the overlay, grid and labels paint over it.
            canvas.drawPath(buildPath(downsample(spectrum, width), true), blackFillPaint);
        }

        // draw overlay spectrum if overlay mode enabled
        if (overlayspectrum != null && overlay) {
            float[] spectrumOut = downsample(overlayspectrum, width);

            //spectrum output smoothing
            float[] smoothed = new float[spectrumOut.length];
            // The window half-width is min(i, avgsize, len-1-i), so the first and last points stay
            // unsmoothed.
            int halfWidth = avgsize;
            for (int i = 0; i < spectrumOut.length; i++) {
                // window width is shrunk near the edges:
                //   i-halfWidth < 0:                 window shrinks to i
                //   i+halfWidth >= len             : window shrinks by the points beyond len
                int weightWidth = Math.min(((i - halfWidth < 0) ? (i - halfWidth + halfWidth) : halfWidth),
                        ((i + halfWidth >= spectrumOut.length) ? (halfWidth - (i + halfWidth - spectrumOut.length + 1)) : halfWidth));
                if (weightWidth <= 0) {
                    smoothed[i] = spectrumOut[i]; //preserve start amplitude
                } else {
                    int newAvg = i; //center the average around point currently being processed
                    float newY = 0; //add up resulting Y for this xpt
                    float sumWeight = 0; //keep track of added value weightings for normalization
                    // Weights are triangular. With width 2 they are 0, 0.5, 1, 0.5, 0 summing to
                    // 2, so the result is (0.5a + b + 0.5c)/2.
                    float weightAmt = 1f / weightWidth;  //weighting decreases linearly towards the window edges

                    //ramp up left side
                    int j = i - weightWidth; //starting point for ramp up
                    for (int k = -weightWidth; k < 0; k++) {
                        //weight step is proportional to negative k; normalize by sum of all weights
                        float normweight = 1 + k * weightAmt; //add or subtract from 1
                        //add up the weighted y value and record the weighting amt
                        newY += spectrumOut[j] * normweight;
                        sumWeight += normweight;

                        j++; //to ramp up
                    }

                    //weight for current pt, scaled by maxweight to get amt out of 1
                    for (int k = 0; k <= weightWidth; k++) {
                        //normalize by sum of all weights
                        float normweight = 1 - (k * weightAmt);
                        //add up the weighted y value and record the weighting amt
                        newY += spectrumOut[newAvg] * normweight;
                        sumWeight += normweight;

                        newAvg++; //to ramp down
                    }

                    //save the actual amplitude
                    smoothed[i] = newY / sumWeight;
                }
            }

            canvas.drawPath(buildPath(smoothed, false), whiteLinePaint);
        }

        // Linear mode draws one line per kHz up to Nyquist. At 44100 Hz that is 22 lines, with
        // labels 0k, 2k and so on on even indices.
        int targetSize = logmode ? TIME_SCL.length : samplingRate / 2 / 1000;
        // draw the vertical frequency lines and frequency labels
        for (int f = 0; f < targetSize; f++) {
            double x;
            if (logmode) {
                // Uses the same mapping as buildPath. At 44100 Hz, 20000 Hz lands at about 0.986
                // of the width.
                x = FastMath.log10(1.0 + ((double) TIME_SCL[f] / (samplingRate / 2)) * 999.0) / 3.0 * (double) width;
            } else {
                x = (double) f / targetSize * width;
            }

            // Unlabelled lines are drawn gray; labelled ones use the brighter paint.
            if ((logmode && TIME_STR[f].equals("")) || (!logmode && f % 2 > 0)) {
                //faint gray line, skip frequency label
                canvas.drawLine((float) x, 0, (float) x, height, grayFadePaint);
            } else {
                //white line, frequency label
                canvas.drawLine((float) x, 0, (float) x, height, whiteFadePaint);
            }

            if (logmode) {
                canvas.drawText(TIME_STR[f], (float) x, height, whiteTextPaint);
            } else {
                if (f % 2 == 0)
                    canvas.drawText(f + "k", (float) x, height, whiteTextPaint); // label
            }
        }

        // draw horizontal dB lines
        for (float j = 0.1f; j < 1f; j += 0.1f) {
            //*120 since db is between -120 and 0
            float dbval = (float) FastMath.log10(1 - j) * 120;
            // dB = 120·log10(1 - j) inverts the level mapping, so j = 0.5 reads -36.1 dB.
            canvas.drawLine(0, j * height, width, j * height, whiteFadePaint);  // dB line
            canvas.drawText(String.format(Locale.US, "%1.1f " + dBunit, dbval), 0, j * height, whiteTextPaint); // dB label
        }

        // draw cursor X/Y
        if (cursorx != 0.0f && cursory != 0.0f) {
            // Reached only when neither coordinate is exactly 0, so a touch clamped to the left or
            // top edge hides the cursor.
            float h = height;
            canvas.drawLine(cursorx, 0, cursorx, h, cursorPaint);
            canvas.drawLine(0, cursory, width, cursory, cursorPaint);
            canvas.drawText(cursors, width - whiteTextPaint.measureText(cursors), whiteTextPaint.getTextSize(), whiteTextPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // All drawing and cursor math read these; they stay 0 until the first layout.
        height = h;
        width = w;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        int action = event.getAction();
        // Only down and move update the cursor; other actions just repaint.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN: {
                // limit cursor X/Y to screen
                cursorx = Math.min(Math.max(event.getX(), 0), width);
                cursory = Math.min(Math.max(event.getY(), 0), height);

                // compute cursor mouse X/Y
                float mousex;
                if (logmode) {
                    mousex = (int) ((Math.pow(2, cursorx / width * 10) - 1) / 1000 * samplingRate / 2);
                } else {
                    // Half the width at 44100 Hz reads 11025 Hz.
                    mousex = cursorx / width * samplingRate / 2;
                }
                // Uses the clamped cursory, with the same dB mapping as the grid labels, limited
                // to the -120 dB floor.
                float mousey = Math.max((float) FastMath.log10(1 - cursory / height) * 120, -120f);
                cursors = String.format(Locale.US, "X = %2.0f Hz, Y = %1.2f dB ", mousex, mousey);
            }
        }

        postInvalidate();
        return true;
    }

    /**
     * Reallocates the buffers with the stored parameters, then repaints.
     */
    @Override
    public final void reset() {
        // reset buffers
        configure(fftSize, channels, samplingRate);
        postInvalidate();
    }

    @Override
    public void setData(float[] data) {
        if (data == null) {
            return;
        }

        // Two-channel input is reduced by FileUtils.averagePairs before windowing.
        if (channels == 2) {
            data = FileUtils.averagePairs(data);
        }

        // build the data vector to be fed into the FFT
        int i = 0;
        // push older data left
        while (i < inputWaveform.length - data.length) {
            // After reduction, data must not exceed 4096 samples. For example, 1024 new samples
            // shift 1024..4095 to 0..3071 and then fill 3072..4095.
            inputWaveform[i] = inputWaveform[i + data.length];
            i++;
        }
        // bring in the new data at the end
        i = inputWaveform.length - data.length;
        for (float aData : data) {
            inputWaveform[i] = aData;
            i++;
        }

        // apply window function
        for (i = 0; i < inputWaveform.length; i++) {
            // The FFT transforms output in place, so inputWaveform keeps the unwindowed history.
            output[i] = inputWaveform[i] * (float) hamming[i];
        }

        // perform FFT
        fft.realForward(output, 0);

        // After realForward, bin i is read from output[2i] and output[2i+1].
        for (i = 0; i < spectrum.length; i++) {
            float re = output[2 * i];
            float im = output[2 * i + 1];

            // magnitude
            // fast approx/upper bound
            float real = Math.abs(re) > Math.abs(im) ? Math.abs(re) * 0.94805944f + Math.abs(im) * 0.3926991f : Math.abs(re) * 0.3926991f + Math.abs(im) * 0.94805944f;
            // Scales by 1/2048, half of FFT_SIZE. For re 3 and im 4 the approximation gives 4.97
            // against an exact 5.
            real = real * 0.00048828125f;

            // decibels
            real = (float) FastMath.log10(real);
            // Together with the line below, level = m^(1/6), mapping -120..0 dB onto 0.001..1. For
            // example, m = 1/64 gives 0.5.
            real = real * 20;

            // scaling
            real = (float) FastMath.exp10(real / 120);

            // update our buffers
            // first the main spectrum
            if (real > spectrum[i]) {
                // Rises are taken at once; falls go through Interpolation.blend.
                spectrum[i] = real;
            } else {
                spectrum[i] = Interpolation.blend(spectrum[i], real, 0.9f, real);
            }

            // second the overlay
            if (overlay) {
                if (real > overlayspectrum[i]) {
                    overlayspectrum[i] = real;
                } else {
                    // The overlay decays toward the new level by the falloff factor on each frame.
                    overlayspectrum[i] = real + (importantFFTValues * (overlayspectrum[i] - real));
                }
            }
        }

        postInvalidate();
    }

    public void setLog(boolean logmode) {
        this.logmode = logmode;
    }

    public void setFalloff(float weight) {
        // constrain between 0 and 1
        weight = Math.max(Math.min(1.0f, weight), 0.0f);
        // weight^0.01 keeps the factor near 1: 0.5 gives 0.9931, while 0 gives immediate fall.
        importantFFTValues = (float) FastMath.pow(weight, 0.01f);
    }

    public void setSmoothing(float smooth) {
        smooth = Math.max(Math.min(1.0f, smooth), 0.0f);
        // avgsize ranges from 1 to 64; for example, smooth 0.5 gives 32.
        avgsize = (int) (smooth * 63) + 1;
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

}
