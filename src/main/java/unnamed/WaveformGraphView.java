/*
 * Scrolling waveform plot: setData appends each incoming block to a rolling sample history and
 * turns that history into line-segment vertices. onDraw paints those lines over a decibel grid,
 * time ticks and a touch cursor. Data is ignored until onSizeChanged has supplied the plot size,
 * and configure must set windowSize before the time axis means anything. setTime changes how much
 * history is kept by marking the buffer for reallocation on the next setData, and reset drops both
 * the history and the vertices.
 */
package unnamed;

import io.pellalix.wavstudio.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public final class WaveformGraphView extends View implements PlotRenderer {
    public final Paint linePaint;
    public final Paint textPaint;
    public final Paint gridPaint;
    public final Paint cursorPaint;

    /**
     * Groups of four floats, x0 y0 x1 y1, in the layout Canvas.drawLines expects.
     */
    public float[] lineVertices;
    /**
     * Rolling sample history with the newest samples at the end; its length is fixed when it is
     * allocated.
     */
    public float[] sampleBuffer;

    public float cursorX;
    public float cursorY;
    public String cursorLabel;

    public int minBufferSize;
    public int windowSize;
    public int scaleMode;

    public int plotWidth;
    public int plotHeight;
    public int midLine;

    public float timeScale;
    public float timeSpan;

    /**
     * True while onDraw runs, so setData skips requesting another redraw.
     */
    public boolean drawing;
    public boolean bufferDirty;
    public boolean sizeKnown;

    public WaveformGraphView(Context context) {
        super(context);
        this.timeScale = 3.0F;
        this.linePaint = new Paint();
        this.textPaint = new Paint();
        this.gridPaint = new Paint();
        this.cursorPaint = new Paint();
        this.cursorX = 0.0F;
        this.cursorY = 0.0F;
        this.cursorLabel = "";
        this.drawing = false;
        this.bufferDirty = false;
        this.sizeKnown = false;
        this.timeSpan = 0.0F;
        this.linePaint.setColor(getResources().getColor(R.color.lines));
        this.linePaint.setStrokeWidth(1.0F);
        this.linePaint.setAntiAlias(false);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setColor(getResources().getColor(R.color.label));
        this.textPaint.setTextSize(getResources().getDimension(R.dimen.label));
        this.textPaint.setAntiAlias(true);
        this.cursorPaint.setColor(getResources().getColor(R.color.cursor));
        this.cursorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        this.cursorPaint.setAntiAlias(false);
        this.cursorPaint.setStrokeWidth(1.0F);
        this.gridPaint.setColor(getResources().getColor(R.color.grid));
        this.gridPaint.setStrokeWidth(1.0F);
        this.gridPaint.setAntiAlias(false);
        this.gridPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        // Overwrites the 3.0 set above with 0.5; configure recomputes timeSpan once windowSize is
        // known.
        this.setTime(0.5F);
    }

    @Override
    public final void configure(int minBufferSize, int scaleMode, int windowSize) {
        this.windowSize = windowSize;
        this.scaleMode = scaleMode;
        this.minBufferSize = minBufferSize;
        // Example: windowSize 1024, timeScale 0.5 and minBufferSize 2048 give max(2048, 2560) /
        // 1024 = 2.5, the span shown on the time axis. Unlike setTime, this leaves bufferDirty
        // unset, so an existing buffer keeps its length.
        this.timeSpan = (float) Math.max(minBufferSize, (int) ((float) this.windowSize * this.timeScale * 5.0F)) / (float) this.windowSize;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawing = true;
        if (this.lineVertices != null) {
            canvas.drawLines(this.lineVertices, 0, this.lineVertices.length, this.linePaint);
        }

        for (int i = -3; i < 4; ++i) {
            // i from -3 to 3 gives ratios from -0.75 to 0.75, each labelled 20*log10(|ratio|): 0.5
            // gives -6.0dB, and 0 gives an infinite log10(0), shown as -INF.
            float ratio = (float) i / 4.0F;
            float decibels = (float) Math.log10(Math.abs(ratio)) * 20.0F;
            String label;
            if (Float.isInfinite(decibels)) {
                label = "-INF";
            } else {
                String formatted = String.format(Locale.US, "%.1f", Float.valueOf(decibels));
                label = formatted + "dB";
            }

            // Ratios from -1 to 1 map from the top to the bottom of the view; with midLine 100,
            // ratio -0.5 lands at y 50.
            float lineY = (float) this.midLine + ratio * (float) this.midLine;
            canvas.drawLine(0.0F, lineY, (float) this.plotWidth, (float) this.midLine + ratio * (float) this.midLine, this.gridPaint);
            Paint paint = this.textPaint;
            canvas.drawText(label, 0.0F, (float) this.midLine + ratio * (float) this.midLine - 2.0F, paint);
        }

        int tick = 0;

        for (int X = 6; tick < X; ++tick) {
            // Six ticks at 0/6 to 5/6 of the width, each labelled with the same fraction of
            // timeSpan; the right edge gets no tick.
            float ratio = (float) tick / 6.0F;
            float marker = (float) this.plotWidth * ratio;
            float text = this.timeSpan * ratio;
            canvas.drawLine(marker, 0.0F, marker, (float) this.plotHeight, this.gridPaint);
            String label = String.format(Locale.US, "%.2fs", Float.valueOf(text));
            canvas.drawText(label, marker, (float) this.plotHeight, this.textPaint);
        }

        // The cursor is hidden while either coordinate is exactly 0, which includes a touch
        // clamped to the left or top edge.
        if (this.cursorX != 0.0F && this.cursorY != 0.0F) {
            float height = (float) this.plotHeight;
            Paint paint = this.cursorPaint;
            canvas.drawLine(this.cursorX, 0.0F, this.cursorX, height, paint);
            canvas.drawLine(0.0F, this.cursorY, (float) this.plotWidth, this.cursorY, paint);
            String label = this.cursorLabel;
            Paint paint1 = this.textPaint;
            // The label is right-aligned at the top, with its baseline one text size down.
            canvas.drawText(label, (float) this.plotWidth - paint1.measureText(this.cursorLabel), paint1.getTextSize(), paint1);
        }

        this.drawing = false;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.plotWidth = width;
        this.plotHeight = height;
        this.midLine = this.plotHeight / 2;
        this.sizeKnown = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Masking with 255 keeps the action code. Only ACTION_DOWN (0) and ACTION_MOVE (2) move
        // the cursor, but every event triggers a redraw and is consumed.
        int action = event.getAction() & 255;
        if (action == 0 || action == 2) {
            this.cursorX = Math.min(Math.max(event.getX(), 0.0F), (float) this.plotWidth);
            this.cursorY = Math.min(Math.max(event.getY(), 0.0F), (float) this.plotHeight);
            float timeValue = this.cursorX / (float) this.plotWidth * this.timeSpan;
            // Distance from the vertical centre as a fraction of half the height, taken from the
            // unclamped y. A touch a quarter of the way down gives |-1 + 0.5| = 0.5, about -6.02
            // dB; the centre gives 0, or -Infinity dB.
            float ratio = Math.abs(-1.0F + event.getY() / (float) this.plotHeight * 2.0F);
            float intensity = Math.max(Math.min(ratio, 1.0F), 0.0F);
            float decibels = (float) Math.log10(intensity) * 20.0F;
            this.cursorLabel = String.format(Locale.US, "X = %2.2f s, Y = %1.2f dB ", timeValue, decibels);
        }

        this.postInvalidate();
        return true;
    }

    @Override
    public final void reset() {
        // A null sampleBuffer makes the next setData allocate a fresh one.
        this.lineVertices = null;
        this.sampleBuffer = null;
        this.postInvalidate();
    }

    @Override
    public void setData(float[] data) {
        if (data != null && this.sizeKnown) {
            if (this.sampleBuffer == null || this.bufferDirty) {
                this.bufferDirty = false;
                // The length uses the same formula as timeSpan's numerator, for example 2560
                // samples for windowSize 1024 at scale 0.5. Reallocating discards the old history.
                this.sampleBuffer = new float[Math.max(this.minBufferSize, (int) ((float) this.windowSize * this.timeScale * 5.0F))];
            }

            float[] source = data;
            if (this.scaleMode == 2) {
                source = FileUtils.averagePairs(data);
            }

            int i;
            // Everything shifts left by the block length, dropping the oldest samples to make room
            // at the end.
            for (i = 0; i < this.sampleBuffer.length - source.length; ++i) {
                this.sampleBuffer[i] = this.sampleBuffer[source.length + i];
            }

            // New samples are appended at the end of the scrolled buffer.
            int target = this.sampleBuffer.length - source.length;
            for (i = 0; i < source.length; ++i) {
                this.sampleBuffer[target] = source[i];
                target++;
            }

            float[] samples = this.sampleBuffer;
            int width = this.plotWidth;
            // With no more samples than pixels, adjacent samples are joined directly: 200 samples
            // across 400 pixels give a step of 2 and 199 segments, or 796 floats.
            if (samples.length <= width) {
                int height = this.plotHeight;
                float[] waveform;
                try {
                    int count = samples.length;
                    float step = (float) width / count;
                    float halfHeight = height * 0.5F;
                    int segments = count - 1;
                    waveform = new float[Math.max(0, segments << 2)];
                    int sample = 0;
                    int index = 0;
                    while (sample < segments) {
                        waveform[index] = sample * step;
                        // Samples are clamped to [-1, 1] and inverted, so 1 maps to y 0, 0 to the
                        // middle and -1 to the bottom.
                        waveform[index + 1] = -Math.min(Math.max(samples[sample], -1.0F), 1.0F) * halfHeight + halfHeight;
                        sample++;
                        waveform[index + 2] = sample * step;
                        waveform[index + 3] = -Math.min(Math.max(samples[sample], -1.0F), 1.0F) * halfHeight + halfHeight;
                        index += 4;
                    }
                } catch (Exception exception) {
                    ErrorLogger.report(exception, "37hu3v352");
                    // A null array makes onDraw skip the waveform.
                    waveform = null;
                }
                this.lineVertices = waveform;
            } else {
                // Row 0 and row 1 hold the two edges of each column's envelope.
                float[][] envelope = FileUtils.buildEnvelope(samples, width);
                int height = this.plotHeight;
                int columns = this.plotWidth;
                float[] waveform;
                try {
                    float halfHeight = height * 0.5F;
                    waveform = new float[columns * 8];
                    int column = 0;
                    int index = 0;
                    int sample = 0;
                    // Each step between adjacent columns gets two crossing segments: one from row
                    // 1 at this column to row 0 at the next, and one from row 0 to row 1. This
                    // fills the envelope between them.
                    while (column < columns - 1) {
                        float startX = column;
                        waveform[index] = startX;
                        waveform[index + 1] = -Math.min(Math.max(envelope[1][sample], -1.0F), 1.0F) * halfHeight + halfHeight;
                        column++;
                        float endX = column;
                        waveform[index + 2] = endX;
                        int next = sample + 1;
                        waveform[index + 3] = -Math.min(Math.max(envelope[0][next], -1.0F), 1.0F) * halfHeight + halfHeight;
                        waveform[index + 4] = startX;
                        waveform[index + 5] = -Math.min(Math.max(envelope[0][sample], -1.0F), 1.0F) * halfHeight + halfHeight;
                        waveform[index + 6] = endX;
                        waveform[index + 7] = -Math.min(Math.max(envelope[1][next], -1.0F), 1.0F) * halfHeight + halfHeight;
                        index += 8;
                        sample = next;
                    }
                } catch (Exception exception) {
                    ErrorLogger.report(exception, "agnii84ujjfi");
                    // An empty array draws nothing but, unlike the branch above, leaves
                    // lineVertices non-null.
                    waveform = new float[0];
                }
                this.lineVertices = waveform;
            }

            if (!this.drawing) {
                this.postInvalidate();
            }
        }
    }

    public void setTime(float timeScale) {
        // The scale is clamped to [0, 1], and the buffer is marked for reallocation at its new
        // length on the next setData.
        this.timeScale = Math.min(1.0F, Math.max(timeScale, 0.0F));
        this.timeSpan = (float) Math.max(this.minBufferSize, (int) ((float) this.windowSize * this.timeScale * 5.0F)) / (float) this.windowSize;
        this.bufferDirty = true;
        this.postInvalidate();
    }
}
