package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The editor's level meter under the waveform: one bar per channel for the level of the block the
 * player just read (meter), with the RMS level inside it and a held peak line.
 */
public final class LevelMeterView extends View {
    public volatile boolean playing;
    public float meterLeft, meterRight;
    public float peakLeft, peakRight;
    public float rmsLeft, rmsRight;
    public float holdLeft, holdRight;
    public final Paint barPaint = new Paint();
    public final Paint rmsPaint = new Paint();
    public final Paint holdPaint = new Paint();

    public LevelMeterView(Context context) {
        super(context);
        barPaint.setColor(Color.rgb(76, 175, 80));
        rmsPaint.setColor(Color.rgb(27, 94, 32));
        holdPaint.setColor(Color.rgb(229, 57, 53));
        holdPaint.setStrokeWidth(3.0f);
    }

    /** Takes a block of interleaved stereo floats and redraws. */
    public final void update(float[] stereo) {
        float maxL = 0.0f, maxR = 0.0f;
        double sumL = 0.0, sumR = 0.0;
        int frames = stereo.length / 2;
        for (int i = 0; i < frames; ++i) {
            float l = Math.abs(stereo[2 * i]);
            float r = Math.abs(stereo[2 * i + 1]);
            maxL = Math.max(maxL, l);
            maxR = Math.max(maxR, r);
            sumL += l * l;
            sumR += r * r;
        }
        meterLeft = peakLeft = Math.min(1.0f, maxL);
        meterRight = peakRight = Math.min(1.0f, maxR);
        rmsLeft = frames > 0 ? (float) Math.min(1.0, Math.sqrt(sumL / frames)) : 0.0f;
        rmsRight = frames > 0 ? (float) Math.min(1.0, Math.sqrt(sumR / frames)) : 0.0f;
        holdLeft = Math.max(holdLeft * 0.98f, peakLeft);
        holdRight = Math.max(holdRight * 0.98f, peakRight);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight() / 2;
        drawBar(canvas, 0, h, w, meterLeft, rmsLeft, holdLeft);
        drawBar(canvas, h, h, w, meterRight, rmsRight, holdRight);
    }

    private void drawBar(Canvas canvas, int top, int h, int w, float level, float rms, float hold) {
        canvas.drawRect(0, top + 1, level * w, top + h - 1, barPaint);
        canvas.drawRect(0, top + h / 4, rms * w, top + h - h / 4, rmsPaint);
        if (hold > 0.0f) {
            canvas.drawLine(hold * w, top, hold * w, top + h, holdPaint);
        }
    }
}
