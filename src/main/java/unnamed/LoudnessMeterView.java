/*
 * Draws a two-bar loudness meter, momentary and short-term, on a scale from 0 down to -30, and
 * turns raw sample blocks into those readings. configure must run before setData or reset, because
 * it creates the LoudnessAnalyzer whose filters, sliding buffer and history both use.
 * onSizeChanged must run before drawing or data: it builds every rectangle, the gradient and the
 * tick array, and only then sets ready. setData feeds samples through the analyzer, computes a
 * momentary level and a mean of recent levels, resizes the two fills and schedules a redraw; reset
 * returns the same state to empty.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

public final class LoudnessMeterView extends View implements PlotRenderer {
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public final Paint blackPaint = new Paint();
    public final Paint labelPaint = new Paint();
    public final Paint scalePaint = new Paint();

    /**
     * Outward length of the longer marks drawn every five units; minor marks reach only tickInset
     * on each side of a bar's inner edge.
     */
    public final float tickLength = DensityUtil.dpToPx(6.0f);
    public final float tickInset = DensityUtil.dpToPx(4.0f);
    public final float labelTextSize = DensityUtil.dpToPx(20.0f);
    public final float scaleTextSize = DensityUtil.dpToPx(10.0f);

    /**
     * Centered area holding both bars; its width (horizontal) or height (vertical) spans 30 scale
     * units, and bars, ticks and scale labels are all placed as fractions of it.
     */
    public Rect meterRect;
    public Rect momentaryFrame;
    public Rect shortTermFrame;
    /**
     * Painted with the gradient; one edge stays on the frame and the opposite edge is moved by
     * setData and reset, so an empty bar has zero width or height.
     */
    public Rect momentaryFill;
    public Rect shortTermFill;
    public Rect leftLabelRect;
    public Rect rightLabelRect;

    /**
     * Coordinates for drawLines: 31 ticks, one per unit from 0 to 30, each taking 8 floats for one
     * segment beside each bar.
     */
    public float[] tickLines;

    /**
     * Set only at the end of onSizeChanged; setData drops data until then because the rectangles
     * it edits do not exist yet.
     */
    public boolean ready = false;

    /**
     * Kept from configure so setTrueMono can rebuild the analyzer with the same sizes.
     */
    public int windowSize;
    public int channels;
    public int bufferLength;
    public int halfHeight;
    public int halfWidth;

    public final Rect labelBounds = new Rect();
    public final Rect scaleTextBounds = new Rect();

    /**
     * True when the view is wider than tall: bars then grow left to right, stacked one above the
     * other; otherwise they grow bottom to top, side by side.
     */
    public boolean horizontal;
    public LoudnessAnalyzer model;
    /**
     * With two input channels, setData averages each pair and the analyzer is built for one
     * channel.
     */
    public boolean trueMono;

    public String momentaryText = "";
    public String shortTermText = "";

    public LoudnessMeterView(Context context) {
        super(context);
        horizontal = false;
        trueMono = false;

        float lineWidth = DensityUtil.dpToPx(1.0f);

        strokePaint.setColor(context.getResources().getColor(2131099781));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(lineWidth);
        strokePaint.setAntiAlias(false);
        strokePaint.setDither(false);

        blackPaint.setColor(-16777216);
        blackPaint.setStyle(Paint.Style.FILL);
        blackPaint.setDither(false);
        blackPaint.setAntiAlias(false);

        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(getResources().getColor(2131099770));
        labelPaint.setTypeface(ColorCache.getTypeface(context, 2131296260));
        labelPaint.setAntiAlias(true);
        // Bounds of the widest expected reading size the horizontal reading boxes and center every
        // reading: subtracting the bounds' centerY from a box's centerY puts the text's visual
        // middle on the box's middle.
        labelPaint.getTextBounds("-30.0", 0, 5, labelBounds);

        scalePaint.setTextAlign(Paint.Align.CENTER);
        scalePaint.setTextSize(scaleTextSize);
        scalePaint.setColor(getResources().getColor(2131099770));
        // Bounds of a two-digit label, used the same way to center the LUFS caption vertically.
        scalePaint.getTextBounds("30", 0, 2, scaleTextBounds);
    }

    @Override
    public final void configure(int configArg1, int configArg2, int configArg3) {
        // Parameters arrive as buffer length, channels, window size, but the analyzer takes window
        // size, channels, buffer length.
        windowSize = configArg3;
        channels = configArg2;
        bufferLength = configArg1;
        int effectiveChannels = trueMono ? 1 : configArg2;
        model = new LoudnessAnalyzer(configArg3, effectiveChannels, configArg1);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Frames are drawn first so their black backgrounds do not cover the gradient bars drawn
        // next.
        canvas.drawRect(momentaryFrame, blackPaint);
        canvas.drawRect(momentaryFrame, strokePaint);
        canvas.drawRect(shortTermFrame, blackPaint);
        canvas.drawRect(shortTermFrame, strokePaint);

        canvas.drawRect(momentaryFill, fillPaint);
        canvas.drawRect(shortTermFill, fillPaint);

        canvas.drawRect(leftLabelRect, blackPaint);
        canvas.drawRect(leftLabelRect, strokePaint);
        canvas.drawRect(rightLabelRect, blackPaint);
        canvas.drawRect(rightLabelRect, strokePaint);

        canvas.drawLines(tickLines, strokePaint);

        if (horizontal) {
            float labelY = (float) leftLabelRect.centerY() - (float) labelBounds.centerY();
            canvas.drawText(momentaryText, (float) leftLabelRect.centerX(), labelY, labelPaint);
            canvas.drawText(shortTermText, (float) rightLabelRect.centerX(), (float) rightLabelRect.centerY() - (float) labelBounds.centerY(), labelPaint);

            canvas.drawText("Momentary", (float) momentaryFrame.left, (float) momentaryFrame.top - scaleTextSize, scalePaint);
            canvas.drawText("Short-term", (float) shortTermFrame.left, (float) shortTermFrame.bottom + scaleTextSize * 2.0f, scalePaint);

            // Labels 0, -5, ... -30 run leftward from the right edge, in the gap between the bars.
            // For i = 15, fraction 0.5 puts "-15" at the meter's horizontal middle.
            int i = 0;
            while (true) {
                float step = 5.0f;
                // Exits once i reaches 35, after the -30 label; the LUFS caption is drawn only
                // here, in the reading-box column at the meter's vertical middle.
                if (i > 30) {
                    float centerX = (float) leftLabelRect.centerX();
                    float centerLUFS = (float) meterRect.centerY();
                    canvas.drawText("LUFS", centerX, centerLUFS - (float) scaleTextBounds.centerY(), scalePaint);
                    return;
                }

                float fraction = (float) i / 30.0f;
                int px = (int) ((float) meterRect.right - fraction * (float) meterRect.width());
                String text = Integer.toString(-i);

                float y = (float) meterRect.centerY() + 0.5f * scaleTextSize;
                canvas.drawText(text, (float) px, y, scalePaint);
                i = i + (int) step;
            }
        } else {
            canvas.drawText(momentaryText, (float) leftLabelRect.centerX(), (float) leftLabelRect.centerY() - (float) labelBounds.centerY(), labelPaint);
            canvas.drawText(shortTermText, (float) rightLabelRect.centerX(), (float) rightLabelRect.centerY() - (float) labelBounds.centerY(), labelPaint);

            float centerXMomentary = (float) momentaryFill.centerX();
            float labelYtop = (float) meterRect.top - labelTextSize;
            canvas.drawText("Momentary", centerXMomentary, labelYtop, labelPaint);
            canvas.drawText("Short-term", (float) shortTermFill.centerX(), (float) meterRect.top - labelTextSize, labelPaint);

            // 0 sits at the meter top and -30 at its bottom, centered between the bars; y = 10
            // places "-10" one third of the way down.
            int y = 0;
            while (y <= 30) {
                float fraction = (float) y / 30.0f;
                int pyDouble = (int) ((float) meterRect.height() * fraction);
                int py = pyDouble;
                String text = Integer.toString(-y);

                float x = (float) meterRect.centerX();
                float baseY = (float) meterRect.top;
                canvas.drawText(text, x, baseY + (float) py, scalePaint);
                y = y + (int) 5.0f;
            }

            // The caption goes between the two reading boxes, level with their centers.
            float centerXMeter = (float) meterRect.centerX();
            float centerYLabel = (float) leftLabelRect.centerY();
            centerYLabel -= (float) scaleTextBounds.centerY();
            canvas.drawText("LUFS", centerXMeter, centerYLabel, scalePaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Orientation is recomputed on every size change, so a rotation rebuilds the whole layout.
        horizontal = w > h;

        halfHeight = h / 2;
        halfWidth = w / 2;

        int labelWidthPx, labelHeightPx;
        if (horizontal) {
            // Each half extent is a quarter of the view's size in that direction, capped at a
            // fixed dp size, so the meter is at most half the view wide and half as high.
            labelWidthPx = Math.min(halfWidth / 2, (int) DensityUtil.dpToPx(200.0f));
            labelHeightPx = Math.min(halfHeight / 2, (int) DensityUtil.dpToPx(50.0f));
        } else {
            labelWidthPx = Math.min(halfWidth / 2, (int) DensityUtil.dpToPx(100.0f));
            labelHeightPx = Math.min(halfHeight / 2, (int) DensityUtil.dpToPx(200.0f));
        }

        // Half of the gap between the two bars, measured from the meter's center line.
        int labelPadding = (int) DensityUtil.dpToPx(20.0f);

        meterRect = new Rect(halfWidth - labelWidthPx, halfHeight - labelHeightPx, halfWidth + labelWidthPx, halfHeight + labelHeightPx);

        if (horizontal) {
            momentaryFrame = new Rect(meterRect.left, meterRect.top, meterRect.right, meterRect.centerY() - labelPadding);
            shortTermFrame = new Rect(meterRect.left, meterRect.centerY() + labelPadding, meterRect.right, meterRect.bottom);

            // Reading boxes share one column right of the bars, wide enough for "-30.0" plus the
            // extra width.
            leftLabelRect = new Rect(momentaryFrame.right + DensityUtil.labelMargin, momentaryFrame.top, momentaryFrame.right + DensityUtil.labelMargin + DensityUtil.labelExtraWidth + labelBounds.width(), momentaryFrame.bottom);
            rightLabelRect = new Rect(leftLabelRect.left, shortTermFrame.top, leftLabelRect.right, shortTermFrame.bottom);

            // When a bar is thinner than the text, both boxes grow by half the text height at top
            // and at bottom so the readings fit.
            if (leftLabelRect.height() < labelBounds.height()) {
                int offset = labelBounds.height() / 2;
                leftLabelRect.top -= offset;
                leftLabelRect.bottom += offset;
                rightLabelRect.top -= offset;
                rightLabelRect.bottom += offset;
            }
        } else {
            momentaryFrame = new Rect(meterRect.left, meterRect.top, meterRect.centerX() - labelPadding, meterRect.bottom);
            shortTermFrame = new Rect(meterRect.centerX() + labelPadding, meterRect.top, meterRect.right, meterRect.bottom);

            // Vertical layout puts a fixed-height box under each bar, as wide as that bar.
            leftLabelRect = new Rect(momentaryFrame.left, momentaryFrame.bottom + DensityUtil.labelMargin, momentaryFrame.right, momentaryFrame.bottom + DensityUtil.labelMargin + DensityUtil.labelBoxHeight);
            rightLabelRect = new Rect(shortTermFrame.left, leftLabelRect.top, shortTermFrame.right, leftLabelRect.bottom);
        }

        // Fills start as copies of the frames and are then collapsed to zero along the metering
        // direction, so nothing shows before the first setData.
        momentaryFill = new Rect(momentaryFrame);
        shortTermFill = new Rect(shortTermFrame);

        if (horizontal) {
            momentaryFill.right = momentaryFill.left;
            shortTermFill.right = shortTermFill.left;
        } else {
            momentaryFill.top = momentaryFill.bottom;
            shortTermFill.top = shortTermFill.bottom;
        }

        // Repeated stops at one third and two thirds make three hard-edged color bands instead of
        // blends. GradientPalette.colors must hold six entries to match these six positions.
        float[] gradientPositions = new float[]{0.0f, 0.33333334f, 0.33333334f, 0.6666667f, 0.6666667f, 1.0f};

        if (horizontal) {
            labelPaint.setTextAlign(Paint.Align.CENTER);

            float x1 = (float) meterRect.left;
            float x2 = (float) meterRect.right;
            int[] gradientColors = GradientPalette.colors;
            Shader.TileMode tile = android.graphics.Shader.TileMode.CLAMP;

            // The gradient is fixed to the meter's full span, so each band stays in place and a
            // growing bar reveals more of the bands.
            LinearGradient shader = new LinearGradient(x1, 0.0f, x2, 0.0f, gradientColors, gradientPositions, tile);
            fillPaint.setShader(shader);
        } else {
            labelPaint.setTextAlign(Paint.Align.CENTER);

            float y1 = (float) meterRect.bottom;
            float y2 = (float) meterRect.top;
            int[] gradientColors = GradientPalette.colors;
            Shader.TileMode tile = android.graphics.Shader.TileMode.CLAMP;

            // Runs from bottom to top, matching bars that grow upward.
            LinearGradient shader = new LinearGradient(0.0f, y1, 0.0f, y2, gradientColors, gradientPositions, tile);
            fillPaint.setShader(shader);
        }

        // 248 = 31 ticks × 8 floats; i / 8 is the tick's unit on the 0 to 30 scale.
        tickLines = new float[248];

        if (horizontal) {
            for (int i = 0; i < tickLines.length; i += 8) {
                float fraction = (float) (i / 8) / 30.0f;
                float px = (float) meterRect.left + fraction * (float) meterRect.width();

                tickLines[i] = px;
                // Minor tick: a short segment straddling the inner edge of each bar (bottom of the
                // upper bar, top of the lower bar).
                tickLines[i + 1] = (float) momentaryFill.bottom - tickInset;
                tickLines[i + 2] = px;
                tickLines[i + 3] = (float) momentaryFill.bottom + tickInset;

                tickLines[i + 4] = px;
                tickLines[i + 5] = (float) shortTermFill.top + tickInset;
                tickLines[i + 6] = px;
                tickLines[i + 7] = (float) shortTermFill.top - tickInset;

                // i % 40 == 0 picks every fifth tick (units 0, 5, ... 30). Those span the full bar
                // thickness and reach tickLength outward, lining up with the numbered labels.
                if (i % 40 == 0) {
                    tickLines[i + 1] = (float) momentaryFill.top;
                    tickLines[i + 3] = (float) momentaryFill.bottom + tickLength;

                    tickLines[i + 5] = (float) shortTermFill.bottom;
                    tickLines[i + 7] = (float) shortTermFill.top - tickLength;
                }
            }
        } else {
            for (int i = 0; i < tickLines.length; i += 8) {
                float fraction = (float) (i / 8) / 30.0f;
                float py = (float) meterRect.top + fraction * (float) meterRect.height();

                // Vertical minor ticks straddle the inner edges as well: the right edge of the
                // left bar and the left edge of the right bar.
                tickLines[i] = (float) momentaryFill.right + tickInset;
                tickLines[i + 1] = py;
                tickLines[i + 2] = (float) momentaryFill.right - tickInset;
                tickLines[i + 3] = py;

                tickLines[i + 4] = (float) shortTermFill.left - tickInset;
                tickLines[i + 5] = py;
                tickLines[i + 6] = (float) shortTermFill.left + tickInset;
                tickLines[i + 7] = py;

                if (i % 40 == 0) {
                    tickLines[i] = (float) momentaryFill.left;
                    tickLines[i + 2] = (float) momentaryFill.right + tickLength;

                    tickLines[i + 4] = (float) shortTermFill.right;
                    tickLines[i + 6] = (float) shortTermFill.left - tickLength;
                }
            }
        }

        ready = true;
    }

    @Override
    public final void reset() {
        LoudnessAnalyzer analyzer = model;
        // Zeroes the one-sample memory of every shelf and high-pass filter, so the next block is
        // not filtered against old samples.
        analyzer.leftShelf.previousOutput = 0.0;
        analyzer.leftShelf.previousInput = 0.0;
        analyzer.rightShelf.previousOutput = 0.0;
        analyzer.rightShelf.previousInput = 0.0;
        analyzer.leftHighPass.previousOutput = 0.0;
        analyzer.leftHighPass.previousInput = 0.0;
        analyzer.rightHighPass.previousOutput = 0.0;
        analyzer.rightHighPass.previousInput = 0.0;
        analyzer.resampler.firstStage.clear();
        analyzer.resampler.secondStage.clear();
        // With the buffer and history cleared, the next momentary level starts from silence and
        // the next short-term value averages one entry.
        Arrays.fill(analyzer.buffer, 0.0f);
        analyzer.history.clear();

        if (horizontal) {
            momentaryFill.right = momentaryFill.left;
            shortTermFill.right = shortTermFill.left;
        } else {
            momentaryFill.top = momentaryFill.bottom;
            shortTermFill.top = shortTermFill.bottom;
        }

        momentaryText = "";
        shortTermText = "";

        // postInvalidate lets reset be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    public void setData(float[] data) {
        // Data arriving before layout is dropped, not queued.
        if (data == null || !ready) {
            return;
        }

        // Only two-channel input is folded to one; with any other channel count the data passes
        // through unchanged.
        float[] channelData = trueMono && channels == 2
                ? FileUtils.averagePairs(data)
                : data;

        if (channelData.length == 0) {
            return;
        }

        double momentary = 0.0;

        LoudnessAnalyzer analyzer = model;
        BiquadFilter leftHighPass = analyzer.leftHighPass;
        BiquadFilter leftShelf = analyzer.leftShelf;
        float[] buffer = analyzer.buffer;

        if (channelData.length != 0) {
            // The resampled block is appended to a sliding window: existing samples move left by
            // its length and the oldest fall off the front. The block must not be longer than
            // bufferLength.
            float[] resampled = analyzer.resampler.process(channelData);
            int bufLen = analyzer.bufferLength;

            // Copying front to back is correct for this overlapping left move, because each read
            // index is ahead of the write index.
            for (int i = 0; i < bufLen - resampled.length; i++) {
                buffer[i] = buffer[resampled.length + i];
            }

            int index = analyzer.bufferLength - resampled.length;

            for (int i = 0; i < resampled.length; i++) {
                double filtered;
                // In dual-mono mode the buffer is interleaved left/right, so odd positions go
                // through the right filter chain. Parity comes from the buffer position, not the
                // block position; each sample passes the shelf, then the high-pass.
                if (analyzer.dualMono && (index + i) % 2 != 0) {
                    filtered = analyzer.rightHighPass.process(analyzer.rightShelf.process((double) resampled[i]));
                } else {
                    filtered = leftHighPass.process(leftShelf.process((double) resampled[i]));
                }
                buffer[index + i] = (float) filtered;
            }

            double sum = 0.0;

            // Each channel's mean square over its half of the window; the two are summed before
            // the log. Left 0.01 and right 0.01 give 10·log10(0.02) ≈ -16.99, or -17.68 after the
            // offset. This requires an even buffer length.
            if (analyzer.dualMono) {
                double leftSum = 0.0;
                double rightSum = 0.0;

                for (int i = 0; i < buffer.length; i += 2) {
                    float leftVal = buffer[i];
                    double processedLeft = leftVal;
                    leftSum += processedLeft * processedLeft;

                    float rightVal = buffer[i + 1];
                    double processedRight = rightVal;
                    rightSum += processedRight * processedRight;
                }

                int half = buffer.length / 2;
                double avgLeft = leftSum / (double) half;
                double avgRight = rightSum / (double) half;

                sum = 10.0 * FastMath.log10(avgLeft + avgRight);
            } else {
                for (int i = 0; i < buffer.length; i++) {
                    float val = buffer[i];
                    double processed = val;
                    sum += processed * processed;
                }
                // Mean square of the whole window: a constant 0.1 buffer gives 10·log10(0.01) =
                // -20, so momentary becomes -20.691.
                sum = 10.0 * FastMath.log10(sum / (double) buffer.length);
            }

            double correction = -0.691;
            momentary = sum + correction;

            ArrayList historyList = analyzer.history;
            // Bounded FIFO of momentary levels: once it holds historySize entries, the oldest is
            // dropped before the new one is added.
            if (historyList.size() >= analyzer.historySize) {
                historyList.remove(0);
            }
            historyList.add(momentary);
        }

        ArrayList historyList = model.history;
        double shortTermLoudness = 0.0;

        // Arithmetic mean of the stored decibel values, so -20 and -30 give -25. The history is
        // never empty here because a level was just added.
        for (Object objVal : historyList) {
            double val = (double) objVal;
            shortTermLoudness += val;
        }
        shortTermLoudness /= (double) historyList.size();

        momentaryText = String.format("%.1f", momentary);
        shortTermText = String.format("%.1f", shortTermLoudness);

        // %.1f would render an infinite level as -Infinity, so the shorter -Inf replaces it.
        if (momentary == Double.NEGATIVE_INFINITY) {
            momentaryText = "-Inf";
        }
        if (shortTermLoudness == Double.NEGATIVE_INFINITY) {
            shortTermText = "-Inf";
        }

        // Bar length is 1 - min(1, |level| / 30) of the meter: -12 gives 0.6, so the fill ends 60%
        // of the width from the left, and levels at or below -30 leave the bar empty.
        if (horizontal) {
            double leftBound = (double) meterRect.left;
            double fracMomentary = Math.abs(momentary) / 30.0;
            double widthFactor = 1.0 - Math.min(1.0, fracMomentary);

            int momentaryRight = (int) (leftBound + widthFactor * (double) meterRect.width());
            momentaryFill.right = momentaryRight;

            double shortTermBound = (double) meterRect.left + (1.0 - Math.min(1.0, Math.abs(shortTermLoudness) / 30.0)) * (double) meterRect.width();
            shortTermFill.right = (int) shortTermBound;
        } else {
            // Same fraction as the horizontal case, measured upward from the meter bottom by
            // moving the fill's top edge.
            double bottomBound = (double) meterRect.bottom;
            double momentaryFrac = Math.abs(momentary) / 30.0;
            double momentaryHeightFactor = 1.0 - Math.min(1.0, momentaryFrac);

            double newTop = bottomBound - momentaryHeightFactor * (double) meterRect.height();
            momentaryFill.top = (int) newTop;

            double shortTermFrac = Math.abs(shortTermLoudness) / 30.0;
            double shortTermHeightFactor = 1.0 - Math.min(1.0, shortTermFrac);

            double shortTermBottom = (double) meterRect.bottom - shortTermHeightFactor * (double) meterRect.height();
            shortTermFill.top = (int) shortTermBottom;
        }

        postInvalidate();
    }

    /**
     * Rebuilding discards all filter, buffer and history state. Before configure there is no
     * model, and configure reads the flag itself.
     */
    public void setTrueMono(boolean value) {
        trueMono = value;

        boolean needsNewModel = model != null;
        if (needsNewModel) {
            int windowSizeLocal = windowSize;
            int bufferLengthLocal = bufferLength;
            // The stored channel count stays as configured, so setData still averages stereo
            // pairs.
            int channelsLocal = trueMono ? 1 : channels;

            model = new LoudnessAnalyzer(windowSizeLocal, channelsLocal, bufferLengthLocal);
        }
    }
}
