package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.RecordActivity;

/**
 * RecordActivity's fast view: one peak bar per channel (0 dB at the top, -60 dB at the bottom)
 * with the recorded time above them.
 */
public final class VisualizerView0 extends View implements PlotRenderer {
    public final Paint barPaint = new Paint();
    public final Paint textPaint = new Paint();
    public volatile float[] peaks = new float[0];
    public int channels = 1;
    public String timeText = "0:00.0";

    public VisualizerView0(RecordActivity activity) {
        super(activity);
        barPaint.setColor(activity.getResources().getColor(R.color.record_plot_bars));
        barPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(activity.getResources().getColor(R.color.record_plot_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(activity.getResources().getDimension(R.dimen.record_time_text));
    }

    @Override
    public void configure(int frames, int channels, int sampleRate) {
        this.channels = Math.max(1, channels);
    }

    @Override
    public void reset() {
        peaks = new float[0];
        setTime("0:00.0");
    }

    @Override
    public void setData(float[] samples) {
        float[] p = new float[channels];
        for (int i = 0; i < samples.length; i++)
            p[i % channels] = Math.max(p[i % channels], Math.abs(samples[i]));
        peaks = p;
        postInvalidate();
    }

    public void setTime(String time) {
        timeText = time;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float top = textPaint.getTextSize() * 1.5f;
        canvas.drawText(timeText, w / 2f, textPaint.getTextSize(), textPaint);
        float[] p = peaks;
        if (p.length == 0)
            return;
        float slot = w / p.length;
        for (int c = 0; c < p.length; c++) {
            double db = 20 * Math.log10(Math.max(p[c], 1e-3f));
            float level = (float) Math.max(0, Math.min(1, (db + 60) / 60));
            canvas.drawRect(c * slot + slot * 0.1f, h - (h - top) * level, (c + 1) * slot - slot * 0.1f, h, barPaint);
        }
    }
}
