/*
 * Draws a scrolling bar plot of recent input levels, with three horizontal grid lines and a
 * centred time label. setData reduces each buffer to its peak absolute value and appends it,
 * dropping the oldest once barCount bars are held. onDraw paints a snapshot of that list.
 * onSizeChanged and configure both set barSlot. updateLabelPosition refits the text size when the
 * view size changes or the time text changes length.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.RecordActivity;

import java.util.Vector;

public final class VisualizerView2 extends View implements PlotRenderer {
    public final Paint barPaint;
    public final RectF barRect;
    public final Paint gridPaint;
    /**
     * Smallest half-height of a bar, taken from the separator width dimension.
     */
    public final float padding;
    public final Rect textBounds;
    public final Paint textPaint;
    public int barCount;
    public String timeText;
    /**
     * Last text the label was fitted to; only its length is compared.
     */
    public String lastTimeText;
    public float width;
    public float centerX;
    /**
     * Horizontal space for one bar: width divided by barCount.
     */
    public float barSlot;
    public float centerY;
    public float labelY;
    /**
     * A quarter of the half-height. Bars and the outer grid lines reach this far from the centre.
     */
    public float maxBarHeight;
    /**
     * The newest level is last; onDraw works on the copy kept in history.
     */
    public Vector levels;
    public Vector history;

    public VisualizerView2(RecordActivity recordActivity) {
        super(recordActivity);
        barPaint = new Paint();
        gridPaint = new Paint();
        textPaint = new Paint();
        levels = new Vector();
        barRect = new RectF();
        timeText = "0:00.0";
        lastTimeText = timeText;
        textBounds = new Rect();
        final Resources resources = recordActivity.getResources();
        padding = resources.getDimension(R.dimen.separator_width);
        barPaint.setColor(resources.getColor(R.color.record_plot_bars));
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);
        gridPaint.setColor(resources.getColor(R.color.record_plot_grid));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(false);
        gridPaint.setStrokeWidth(resources.getDimension(R.dimen.separator_width));
        gridPaint.setAlpha(64);
        textPaint.setColor(resources.getColor(R.color.record_plot_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(ResourcesCompat.getFont(recordActivity, R.font.dmonotohsans));
        // Starting size, which updateLabelPosition replaces once the view has a size.
        textPaint.setTextSize(DensityUtil.textSize);
    }

    @Override
    public final void configure(int durationMs, int samplesPerChannel, int numBits) {
        // Computes 4 divided by (durationMs·samplesPerChannel)/numBits, rounded. For example, 10,
        // 2 and 16 give 4/1.25 = 3.2, which rounds to 3 bars. The product is formed in int
        // arithmetic before the division.
        barCount =
                Math.round((2.0f * 2) / (((float) (durationMs * samplesPerChannel) / numBits)));
        // Uses the last measured width, which is 0 before the first layout; onSizeChanged
        // recomputes the slot.
        barSlot = width / barCount;
    }

    // Grows the label text until it no longer fits, then places it above the top grid line.
    public final void updateLabelPosition() {
        int n;
        int mle;

        // The label may use up to 80% of the width and of maxBarHeight. For example, a width of
        // 500 allows text up to 400 px wide.
        n = (int) (this.width * 0.8f);
        mle = (int) (this.maxBarHeight * 0.8f);
        // Text size grows from 8 in steps of 2; the paint keeps the last size before one that
        // exceeds a bound, and with zero bounds it stops at 8.
        for (int i = 8; ;
             i += 2) {
            textPaint.setTextSize(i);
            textPaint.getTextBounds(this.timeText, 0, this.timeText.length(), this.textBounds);
            if (this.textBounds
                    .width() > n || this.textBounds.height() > mle) {
                textPaint.setTextSize(Math.max(8, i - 2));
                textPaint.getTextBounds(this.timeText, 0, this.timeText.length(), this.textBounds);
                break;
            }
        }

        // The text baseline sits half the text height above the top grid line at centerY -
        // maxBarHeight.
        final float n2 = this.centerY - this.maxBarHeight;
        final Rect textBounds = this.textBounds;
        this.labelY = n2 - textBounds.height() / 2.0f;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Drawing from a copy keeps the bar loop's size and elements fixed while levels
            // changes.
            history = (Vector) levels.clone();
            canvas.drawLine(0.0f, centerY -
                    maxBarHeight, width, centerY - maxBarHeight, gridPaint);
            canvas.drawLine(0.0f, centerY, width, centerY, gridPaint);
            canvas.drawLine(0.0f, centerY +
                    maxBarHeight, width, centerY + maxBarHeight, gridPaint);
            for (int i = 0; i < history.size(); i++) {
                // Each bar is inset by a quarter slot on both sides, so it is half a slot wide.
                // For example, a slot of 20 at x spans x+5 to x+15.
                float left = 0.25f * barSlot;
                // Half-height is the level times maxBarHeight but never less than padding, so a
                // near-silent level still shows a thin bar.
                final float top = Math.max(
                        ((Float) history.get(i)) * maxBarHeight,
                        padding);
                final float x = i * barSlot;
                barRect.left = left + x;
                barRect.right = x + barSlot - left;
                barRect.top = centerY - top;
                barRect.bottom = centerY + top;
                // Corners are rounded with a 20 px radius on both axes.
                canvas.drawRoundRect(barRect, 20, 20, barPaint);
            }

            final Canvas canvas2 = canvas;
            final String timeText = this.timeText;
            final float centerX = this.centerX;
            final float labelY = this.labelY;
            final Paint textPaint = this.textPaint;
            canvas2.drawText(timeText, centerX, labelY, textPaint);
        } catch (Exception ex) {
            // An exception while drawing is reported, and the rest of the frame is skipped.
            ErrorLogger.report(ex, "w7vhhbj32");
        }
    }

    @Override
    public final void onSizeChanged(final int width, final int height, final int oldw, final int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        this.width = width;
        centerY = height / 2.0f;
        centerX = width / 2.0f;
        // Float division keeps the fractional part of the slot width.
        barSlot = width / (float) barCount;
        // For example, a height of 400 gives centerY 200 and maxBarHeight 50, so the grid lines
        // sit at 150, 200 and 250.
        maxBarHeight = centerY / 4.0f;
        this.updateLabelPosition();
    }

    @Override
    public final void reset() {
        // The list is replaced rather than cleared, so bars restart from the left edge.
        this.levels = new Vector();
        this.setTime("0:00.0");
        postInvalidate();
    }

    @Override
    public final void setData(final float[] levels) {
        // Float.MIN_VALUE is the smallest positive float, so an empty or silent buffer still
        // stores a tiny positive level.
        float dest = Float.MIN_VALUE;
        for (float src : levels) {
            final float abs = Math.abs(src);
            if (abs > dest) {
                dest = abs;
            }
        }
        // No more than barCount levels are kept; the oldest goes first.
        if (this.levels.size() >= barCount) {
            this.levels.remove(0);
        }

        this.levels.add(dest);
        postInvalidate();
    }

    public final void setTime(String s) {
        this.timeText = s;
        // Refits only when the length changes, for example from "9:59.9" to "10:00.0". Text of the
        // same length keeps the current size and position.
        if (s.length() != lastTimeText.length()) {
            lastTimeText = s;
            updateLabelPosition();
        }
    }
}
