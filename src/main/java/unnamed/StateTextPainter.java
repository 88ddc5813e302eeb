/*
 * Measures and styles text for a TextDrawable that it holds only weakly. A style change reapplies
 * measure and draw state to the shared paint and marks layout pending. measureText then stores the
 * width and an ascent-based height and clears that mark.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class StateTextPainter
{
    public final TextPaint paint;
    public final TextCallback state;
    public boolean layoutPending;
    public WeakReference owner;
    public float textWidth;
    public float textHeight;
    public TextStyle textAppearance;
    
    public StateTextPainter(final TextDrawable referent) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new TextPaint(1);
        this.state = new TextCallback(1, this);
        this.layoutPending = true;
        this.owner = new WeakReference<>(null);
        this.owner = new WeakReference<>(referent);
    }
    
    public final void measureText(final String s) {
        final TextPaint paint = this.paint;
        // A null string measures as zero width and zero height, and the height is the absolute
        // font ascent, not the full line height.
        this.textWidth = ((s == null) ? 0.0f : paint.measureText((CharSequence)s, 0, s.length()));
        this.textHeight = ((s != null) ? Math.abs(paint.getFontMetrics().ascent) : 0.0f);
        this.layoutPending = false;
    }
    
    public final void updateAppearance(final TextStyle textAppearance, final Context context) {
        // The styles are compared by reference, so passing the current style again does nothing,
        // not even the drawable notification.
        if (this.textAppearance != textAppearance) {
            if ((this.textAppearance = textAppearance) != null) {
                final TextPaint paint = this.paint;
                final TextCallback state = this.state;
                textAppearance.applyMeasureState(context, paint, state);
                final TextDrawable drawable = (TextDrawable)this.owner.get();
                if (drawable != null) {
                    // The drawable's state is copied into the paint after the measure state is
                    // applied and before the draw state is applied.
                    paint.drawableState = drawable.getState();
                }
                textAppearance.applyDrawState(context, paint, state);
                this.layoutPending = true;
            }
            final TextDrawable current = (TextDrawable)this.owner.get();
            if (current != null) {
                current.onTextSizeChange();
                current.onStateChange(current.getState());
            }
        }
    }
}
