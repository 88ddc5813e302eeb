/*
 * Draws a tappable on/off tile for a named parameter and keeps its state in the
 * "parameter_history" shared preferences. The starting state is read from there, with the given
 * default as fallback. A release inside the view flips the state, tells the listener, writes the
 * state back and refreshes the accessibility description. reset returns to the default without
 * saving. getValue reports the state as 1.0 or 0.0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public final class ToggleParameterView extends View implements ParameterControl
{
    public final String key;
    public final Context context;
    public float width;
    public float height;
    public float centerX;
    public float centerY;
    /**
     * Holds the constructor's defaultChecked value, which reset copies back into checked.
     */
    public boolean enabled;
    public boolean checked;
    public String text;
    public String label;
    public int textSize;
    public final Paint onPaint;
    public final Paint offPaint;
    public final Paint textPaint;
    public PositionListener listener;
    public final RectF bounds;
    public final Rect textBounds;
    /**
     * Gates touch handling; it is set by setEnabled and is independent of checked.
     */
    public boolean touchEnabled;
    
    public ToggleParameterView(final Context context, final String label, final String text, final boolean defaultChecked, final String key) {
        super(context);
        this.enabled = false;
        this.checked = false;
        this.text = null;
        this.label = null;
        this.textSize = 12;
        final Paint paint = new Paint();
        this.onPaint = new Paint();
        this.offPaint = new Paint();
        this.textPaint = new Paint();
        this.listener = null;
        this.bounds = new RectF();
        this.textBounds = new Rect();
        this.touchEnabled = true;
        this.context = context;
        this.setFocusable(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-1);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        this.onPaint.setStyle(Paint.Style.FILL);
        this.onPaint.setColor(-1);
        this.onPaint.setAntiAlias(true);
        this.offPaint.setStyle(Paint.Style.FILL);
        this.offPaint.setColor(-1);
        // Alpha 64 out of 255 gives the off fill about a quarter of the on fill's opacity.
        this.offPaint.setAlpha(64);
        this.offPaint.setAntiAlias(true);
        this.textPaint.setColor(context.getResources().getColor(2131099713));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTypeface(ColorCache.getFont(context, 2131296260));
        this.textPaint.setAntiAlias(true);
        this.key = key;
        this.text = text;
        this.label = label;
        this.enabled = defaultChecked;
        // A key with no saved value falls back to defaultChecked, so a parameter that was never
        // toggled starts at its default.
        this.checked = context.getSharedPreferences("parameter_history", 0).getBoolean(key, defaultChecked);
        this.setContentDescription(this.toString());
    }
    
    @Override
    public final void reset() {
        // Only the in-memory value is restored, so the saved preference keeps its last toggled
        // value until the next tap.
        this.checked = this.enabled;
        this.setContentDescription(this.toString());
        this.invalidate();
    }
    
    public final double getValue() {
        final double n;
        if (this.checked) {
            n = 1.0;
        }
        else {
            n = 0.0;
        }
        return n;
    }
    
    public final String getText() {
        return this.text;
    }
    
    @Override
    public final String getKey() {
        return this.key;
    }
    
    @Override
    public final String getName() {
        return this.label;
    }
    
    public final void setEnabled(final boolean touchEnabled) {
        super.setEnabled(touchEnabled);
        this.touchEnabled = touchEnabled;
        float alpha;
        if (touchEnabled) {
            alpha = 1.0f;
        }
        else {
            // A disabled tile is drawn at one-eighth opacity and also loses focusability, so focus
            // navigation skips it.
            alpha = 0.125f;
        }
        this.setAlpha(alpha);
        this.setFocusable(touchEnabled);
    }
    
    public final void setTextSize(final int textSize) {
        this.textSize = textSize;
        this.textPaint.setTextSize((float)textSize);
    }
    
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = (float)w;
        this.height = (float)h;
        this.centerX = this.getWidth() / 2.0f;
        this.centerY = this.getHeight() / 2.0f;
        // The bounds set here are the hit area that onTouchEvent tests taps against, covering the
        // full view.
        this.textPaint.setTextSize((float)this.textSize);
        this.bounds.set(0.0f, 0.0f, this.width, this.height);
    }
    
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.checked) {
            canvas.drawRoundRect(0.0f, 0.0f, this.width, this.height, (float)DensityUtil.cornerRadius, (float)DensityUtil.cornerRadius, this.onPaint);
        }
        else {
            canvas.drawRoundRect(0.0f, 0.0f, this.width, this.height, (float)DensityUtil.cornerRadius, (float)DensityUtil.cornerRadius, this.offPaint);
        }
        String string;
        // With no fixed text, the tile shows the resource string for its current state.
        if ((string = this.text) == null) {
            String s;
            if (this.checked) {
                s = this.context.getString(2131951998);
            }
            else {
                s = this.context.getString(2131951989);
            }
            string = s;
        }
        this.textPaint.getTextBounds(string, 0, string.length(), this.textBounds);
        // Subtracting the text bounds' centre centres the glyphs vertically. With bounds from -10
        // to 2 around the baseline, centerY() is -4, so the baseline lands 4 pixels below the view
        // centre.
        canvas.drawText(string, this.centerX, this.centerY - this.textBounds.centerY(), this.textPaint);
    }
    
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        if (!this.touchEnabled) {
            return false;
        }
        // Masking with 0xFF takes the action without the pointer index, and 1 is ACTION_UP. The
        // state changes only when the finger lifts inside the bounds, not on press and not when
        // the finger is dragged outside.
        if ((motionEvent.getAction() & 0xFF) == 0x1) {
            final float x = motionEvent.getX();
            final float y = motionEvent.getY();
            if (this.bounds.contains(x, y)) {
                this.checked ^= true;
                if (this.listener != null) {
                    this.listener.onValueChanged(this.checked);
                }
                if (this.key != null) {
                    // commit writes synchronously on the calling thread, so the new state is
                    // stored before this method returns.
                    this.context.getSharedPreferences("parameter_history", 0).edit().putBoolean(this.key, this.checked).commit();
                }
                this.setContentDescription(this.toString());
            }
        }
        // Returning true for every event while touch is enabled, including ACTION_DOWN, keeps the
        // later move and up events coming to this view.
        this.invalidate();
        return true;
    }
    
    public final void setOnEventListener(final PositionListener positionListener) {
        (this.listener = positionListener).onValueChanged(this.checked);
    }
    
    public final String toString() {
        final String label = this.label;
        String s;
        if (label == null) {
            s = this.text;
        }
        else {
            s = label;
        }
        // If both label and text are null, StringBuilder writes "null" as the name.
        final StringBuilder append = new StringBuilder().append(s).append(" ");
        String stateText;
        if (this.getValue() == 0.0) {
            stateText = this.context.getString(2131951989);
        }
        else {
            stateText = this.context.getString(2131951998);
        }
        return append.append(stateText).toString();
    }
}
