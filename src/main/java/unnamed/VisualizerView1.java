package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.RecordActivity;

/**
 * RecordActivity's detailed view: the latest buffer drawn as a line (first channel) with the
 * recorded time above it.
 */
public final class VisualizerView1 extends View implements PlotRenderer {
    public final Paint linePaint = new Paint();
    public final Paint textPaint = new Paint();
    public volatile float[] samples = new float[0];
    public int channels = 1;
    public String timeText = "0:00.0";

    public VisualizerView1(RecordActivity activity) {
        super(activity);
        linePaint.setColor(activity.getResources().getColor(R.color.record_plot_bars));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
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
        samples = new float[0];
        setTime("0:00.0");
    }

    @Override
    public void setData(float[] data) {
        samples = data.clone();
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
        canvas.drawText(timeText, w / 2f, textPaint.getTextSize(), textPaint);
        float[] s = samples;
        int frames = s.length / channels;
        if (frames < 2)
            return;
        float mid = h / 2f;
        float step = w / (frames - 1);
        for (int f = 1; f < frames; f++)
            canvas.drawLine((f - 1) * step, mid - s[(f - 1) * channels] * mid, f * step, mid - s[f * channels] * mid, linePaint);
    }
}
