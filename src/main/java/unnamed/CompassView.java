/*
 * Custom view that plots sample data over a fixed backdrop: a vertical axis, two diagonal axes
 * through the centre, a circle and four corner labels. onSizeChanged sets the centre, radius and
 * diagonal offsets and marks the view ready; drawing does nothing before that. Samples arrive
 * through setData, which redraws at once, while reset only sets a flag so the next draw drops
 * them. configure picks the mode: mode 1 draws each value as a dot on the vertical axis, and any
 * other mode treats the array as x, y pairs rotated by 45 degrees.
 */
package unnamed;

import io.pellalix.wavstudio.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CompassView extends View implements PlotRenderer {
    public final Paint trailPaint = new Paint();
    public final Paint crossPaint = new Paint();
    public final Paint centerLabelPaint = new Paint();
    public final Paint edgeLabelPaint = new Paint();
    public int centerX, centerY;
    public int radius;
    public int width, height;
    /**
     * Offsets from the centre to the diagonal ends, radius times sin and cos of 45 degrees; with
     * radius 100 both are about 70.7, so the diagonals end on the circle.
     */
    public double[] unitVectors = new double[2];
    /**
     * Held by reference, not copied; null or fewer than two values means only the backdrop is
     * drawn.
     */
    public float[] samples = null;
    public float sampleRadius = 0;
    public int mode;
    public boolean ready = false;
    /**
     * Set by reset and cleared inside onDraw, so clearing the samples happens during drawing.
     */
    public boolean needsReset = false;

    public CompassView(final Context context) {
        super(context);

        final Paint refHorPaint = new Paint();
        trailPaint.setColor(context.getResources().getColor(R.color.magenta_200));
        trailPaint.setStrokeWidth(1);
        trailPaint.setStyle(Paint.Style.STROKE);

        crossPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.compass_line_width));
        crossPaint.setColor(context.getResources().getColor(R.color.teal_600));
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setAntiAlias(true);

        centerLabelPaint.setColor(context.getResources().getColor(R.color.teal_500));
        centerLabelPaint.setTextSize(context.getResources().getDimension(R.dimen.compass_label_size));
        centerLabelPaint.setTextAlign(Paint.Align.CENTER);

        edgeLabelPaint.setColor(context.getResources().getColor(R.color.deep_orange_500));
        edgeLabelPaint.setTextSize(context.getResources().getDimension(R.dimen.compass_label_size));
        edgeLabelPaint.setTextAlign(Paint.Align.CENTER);

        refHorPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.compass_line_width));
        refHorPaint.setColor(context.getResources().getColor(R.color.teal_600));
        refHorPaint.setStyle(Paint.Style.STROKE);
        refHorPaint.setAntiAlias(false);
        // Pair-mode dots are 1.5 times the axis line width in radius.
        sampleRadius = getResources().getDimension(R.dimen.compass_line_width) * 1.5f;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (!ready) return;

        // Axes
        canvas.drawLine(centerX, 0, centerX, height, crossPaint);
        // Each diagonal runs from one offset corner to the opposite one, so both cross at the
        // centre.
        canvas.drawLine(centerX - (float) unitVectors[0], centerY - (float) unitVectors[1], centerX + (float) unitVectors[0], centerY + (float) unitVectors[1], crossPaint);
        canvas.drawLine(centerX + (float) unitVectors[0], centerY - (float) unitVectors[1], centerX - (float) unitVectors[0], centerY + (float) unitVectors[1], crossPaint);
        // Circle
        canvas.drawCircle(centerX, centerY, radius, crossPaint);
        // Labels
        int d = radius / 4;
        // Labels sit a quarter radius in from each corner: in a 400x300 view radius is 150 and d
        // is 37, giving x 37 or 363 and y 37 or 263. Top-left and bottom-right use the centre
        // paint, the other two use the edge paint.
        canvas.drawText("+", d, d, centerLabelPaint);
        canvas.drawText("+", width - d, d, edgeLabelPaint);
        canvas.drawText("-", d, height - d, edgeLabelPaint);
        canvas.drawText("-", width - d, height - d, centerLabelPaint);

        if (needsReset) {
            needsReset = false;
            samples = null;
        }
        if (samples == null || samples.length < 2) {
            return;
        }

        int alpha;
        // The loop bound is length minus 1 so that i + 1 stays in range; with an odd length the
        // last lone value is not drawn.
        final int step = 1;
        if (mode == 1) {
            for (float y : samples) {
                // A value of 1 lands at the top edge, -1 at the bottom and 0 at the centre; dots
                // are 1 dp in radius.
                canvas.drawCircle(centerX, centerY - y * centerY, DensityUtil.dpToPx(1), trailPaint);
            }
        } else {
            float x, y;
            // Samples are (x, y) pairs; older points fade towards half transparency
            for (int i = 0; i < samples.length - step; i += 2) {
                // Alpha falls with position in the array: i = 0 gives 255 and, with 100 values, i
                // = 50 gives 127. The floor keeps every later point at 127 or above.
                alpha = (int) (255 * (1.f - (float) i / samples.length));
                alpha = Math.max(alpha, 127);
                trailPaint.setAlpha(alpha);
                x = samples[i];
                y = samples[i + 1];
                // x and y act along the two diagonals: x = y = 1 lands at the top of the circle, x
                // = 1, y = 0 at half radius up and to the left, and x = y = -1 at the bottom.
                canvas.drawCircle(centerX + (y - x) / 2 * radius, centerY - (y + x) / 2 * radius, sampleRadius, trailPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        centerX = w / 2;
        centerY = h / 2;
        // The smaller half-dimension is used, so the circle fits inside the view.
        radius = Math.min(centerY, centerX);
        unitVectors = new double[]{
                Math.sin(Math.PI / 4) * radius,
                Math.cos(Math.PI / 4) * radius};
        ready = true;
    }


    @Override
    public final void configure(int x, int mode, int y) {
        // Only the mode is kept; the other two arguments are ignored.
        this.mode = mode;
    }

    @Override
    public final void reset() {
        needsReset = true;
        // postInvalidate can be called from a non-UI thread, unlike the invalidate used by
        // setData.
        postInvalidate();
    }

    @Override
    public void setData(float[] samples) {
        this.samples = samples;
        invalidate();
    }
}
