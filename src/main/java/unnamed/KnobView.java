/*
 * Draws a vertical slider: a track line, a colored line from the bottom up to the handle, and a
 * circular handle whose height follows normalizedValue. A drag maps the touch Y to a 0..1
 * position, which is clamped and snapped to stepSize in setCurvedValue, then turned by getValue
 * into a value in minValue..maxValue, with each change sent to the listener. When the finger
 * lifts, the position is stored in the "parameter_history" preferences under key, and configure
 * reads it back. onSizeChanged must run before touch or draw, since both use handleRect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public final class KnobView extends View implements ParameterControl {
    public int color;
    public final Context context;
    /**
     * Normalized position after snapping to the step grid; getValue scales this field, not
     * normalizedValue.
     */
    public double curvedValue;
    public double defaultValue = 0.5d;
    public boolean enabled;
    public final GestureHelper gestureDetector;
    public RectF handleRect;
    public ValueListener listener;
    public String unit;
    public double stepSize = 0.01d;
    public final Paint strokePaint = new Paint();
    public final Paint trackPaint = new Paint();
    public final Paint textPaint = new Paint();
    public String label = "Control";
    /**
     * Exponent applied in setCurvedValue and inverted in setValue; at 1.0 the mapping is linear.
     */
    public final float density = 1.0f;
    public double normalizedValue = 0.5d;
    public double minValue = 0.0d;
    public double maxValue = 1.0d;
    /**
     * Step count used by setCurvedValue for snapping; configure replaces it before first use.
     */
    public double range = 100.0d;
    public final int textSizeDp = 12;
    public final String key;
    public float centerX;
    public float height;

    public KnobView(Context context, String label, String key) {
        super(context);
        this.unit = "%";
        this.color = -1;
        Paint offsetPaint = new Paint();
        new Rect();
        this.listener = null;
        this.enabled = true;
        this.context = context;
        setFocusable(true);
        float f = DensityUtil.strokeWidth;
        this.strokePaint.setStrokeWidth(f);
        this.strokePaint.setColor(this.color);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setAntiAlias(true);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeWidth(f);
        this.trackPaint.setColor(-1);
        this.trackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaint.setAntiAlias(true);
        offsetPaint.setStyle(Paint.Style.FILL);
        offsetPaint.setColor(this.color);
        offsetPaint.setAntiAlias(true);
        this.textPaint.setColor(this.color);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(FontLoader.load(context, R.font.source_sans_pro));
        this.textPaint.setAntiAlias(true);
        this.gestureDetector = new GestureHelper(context, new GestureCallback(3));
        DoubleTapListener doubleTapListener = new DoubleTapListener(this, 3);
        ((GestureDetector) this.gestureDetector.detector).setOnDoubleTapListener(doubleTapListener);
        this.key = key;
        // Sets the range -24 to 24, with default 0 and step 0.01, and replaces the "%" unit with
        // null, so toString and getName show no unit.
        configure(-24.0d, 24.0d, 0.0d, 0.01d, label, null);
    }

    public void setColor(int i) {
        this.color = i;
        this.strokePaint.setColor(i);
        this.textPaint.setColor(this.color);
    }

    public void setTextSize(int i) {
        this.textPaint.setTextSize(DensityUtil.dpToPx(i));
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.height = i2;
        this.centerX = getWidth() / 2.0f;
        getHeight();
        // Text size is set to the raw value 12 here, which overrides any setTextSize call made
        // before layout.
        this.textPaint.setTextSize(this.textSizeDp);
        int handleSize = DensityUtil.handleSize;
        // The handle box is a square at the origin; its centerY serves both as the handle radius
        // and as the inset of the track ends.
        this.handleRect = new RectF(0.0f, 0.0f, handleSize, handleSize);
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        this.enabled = z;
        // A disabled control draws at 1/8 opacity, and the enabled check in onTouchEvent makes it
        // ignore touches.
        setAlpha(z ? 1.0f : 0.125f);
        setFocusable(z);
    }

    public void setValue(double d) {
        // Inverse of the curve in setCurvedValue. With range -24..24, d = 0 gives (0 + 24) / 48 =
        // 0.5; setNormalizedValue then clamps it and notifies.
        double normalized = FastMath.pow((d - this.minValue) / (this.maxValue - this.minValue), 1.0f / this.density);
        this.normalizedValue = normalized;
        setNormalizedValue(normalized);
    }

    public void setOnEventListener(ValueListener listener) {
        this.listener = listener;
        // Sends the current value at once, so the listener starts in sync without waiting for a
        // change.
        listener.onValueChanged(getValue());
    }

    public final void configure(double d, double d2, double d3, double d4, String str, String str2) {
        this.defaultValue = d3;
        this.minValue = d;
        this.maxValue = d2;
        // Step count is (max - min) / step; with -24, 24 and 0.01 that is 48 * 100 = 4800.
        this.range = (d2 - d) * (1.0d / d4);
        this.stepSize = d4;
        this.label = str;
        this.unit = str2;
        String preferenceKey = this.key;
        if (preferenceKey != null) {
            // A stored value of -1 means nothing was saved for this key.
            float f = this.context.getSharedPreferences("parameter_history", 0).getFloat(preferenceKey, -1.0f);
            if (f == -1.0f) {
                setValue(d3);
            } else {
                // The stored float is already a normalized position, so it skips the inverse curve
                // in setValue.
                setNormalizedValue(f);
            }
        } else {
            setValue(d3);
        }
        setContentDescription(toString());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        // Stops parent views from taking over the gesture while the knob is being dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        ((GestureDetector) this.gestureDetector.detector).onTouchEvent(motionEvent);
        // Masking with 0xff drops the pointer index. 1 is ACTION_UP and 2 is ACTION_MOVE; other
        // actions only redraw.
        int action = motionEvent.getAction() & 0xff;
        if (action != 1) {
            if (action == 2) {
                // Maps Y so the top handle center gives 1 and the bottom gives 0. With height 200
                // and handle centerY 20, Y = 20 gives 1 - 0/160 = 1, and Y = 100 gives 1 - 80/160
                // = 0.5.
                setNormalizedValue(1.0f - (motionEvent.getY() - this.handleRect.centerY()) / (this.height - this.handleRect.centerY() * 2.0f));
                return true;
            }
        } else {
            String preferenceKey = this.key;
            if (preferenceKey != null) {
                // Saves only on lift, so one drag causes a single preference write.
                FileUtils.saveFloatPreference(this.context, preferenceKey, (float) this.normalizedValue);
            }
            setContentDescription(toString());
        }
        invalidate();
        return true;
    }

    public void setNormalizedValue(double d) {
        // Clamped to 0..1, so drags past either end stop at the limit.
        double clamped = Math.max(Math.min(d, 1.0d), 0.0d);
        this.normalizedValue = clamped;
        setCurvedValue(clamped);
        ValueListener current = this.listener;
        if (current != null) {
            current.onValueChanged(getValue());
        }
        invalidate();
    }

    private String getReadout() {
        double value = getValue();
        double absValue = Math.abs(value);
        double step = this.stepSize;
        String format = "%.0f";
        // Whole-number steps, or values above 999 in magnitude, show no decimals. Otherwise the
        // value gets two decimals when the step is at least 0.001 and the magnitude is below 10,
        // else one. For example, step 0.01 with value 3.456 gives "3.46", and with value 12.3
        // gives "12.3".
        if (step % 1.0d / 1.0d != 0.0d && !(absValue > 999.0d)) {
            format = (step >= 0.001d && absValue < 10.0d) ? "%.2f" : "%.1f";
        }
        return String.format(Locale.US, format, Double.valueOf(value));
    }

    @Override
    public final String toString() {
        String str = this.unit;
        String str2 = " " + this.unit;
        if (str == null || str.equalsIgnoreCase("")) {
            str2 = "";
        }
        // A null or empty unit drops both the trailing space and the unit; the result also serves
        // as the content description.
        return Texts.join(new StringBuilder().append(this.label).append(" "), getReadout(), str2);
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getName() {
        String str = this.unit;
        if (str != null && !str.equalsIgnoreCase("")) {
            return Texts.join(new StringBuilder().append(this.label).append(" ("), this.unit, ")");
        }
        return this.label;
    }

    private void setCurvedValue(double normalizedValue) {
        // Snaps to the step grid. With range 4800, position 0.50013 becomes round(2400.624) / 4800
        // = 2401 / 4800.
        double roundedValue = Math.round(FastMath.pow(normalizedValue, this.density) * this.range) / this.range;
        this.curvedValue = roundedValue;
    }

    public double getValue() {
        double minValue = this.minValue;
        // Example: min -24, max 24 and curvedValue 0.5 give -24 + 48 * 0.5 = 0.
        return minValue + ((this.maxValue - minValue) * this.curvedValue);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inverse = (float) (1.0d - this.normalizedValue);
        // Distance of the handle below its top position: 0 at value 1, and the full height minus
        // the handle height at value 0.
        float offset = (this.height - this.handleRect.height()) * inverse;
        canvas.drawLine(this.centerX, this.height - this.handleRect.centerY(), this.centerX, this.handleRect.centerY(), this.trackPaint);
        float f = this.centerX;
        // The colored line runs from the bottom end of the track up to the handle center.
        canvas.drawLine(f, this.height - this.handleRect.centerY(), f, Math.max(this.handleRect.centerY(), this.handleRect.centerY() + offset), this.strokePaint);
        canvas.drawCircle(this.centerX, this.handleRect.centerY() + offset, this.handleRect.centerY(), this.strokePaint);
    }

    @Override
    public final void resetToDefault() {
        // Re-runs configure, then applies the default and stores it as the saved position for the
        // key.
        configure(this.minValue, this.maxValue, this.defaultValue, this.stepSize, this.label, this.unit);
        setValue(this.defaultValue);
        if (this.key != null) {
            FileUtils.saveFloatPreference(this.context, this.key, (float) this.normalizedValue);
        }
        setContentDescription(toString());
    }
}
