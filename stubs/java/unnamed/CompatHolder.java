package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Stand-in for AppCompat TintTypedArray (styled attributes; colour lists) */
public class CompatHolder {
    public final Object typedArray;
    /** The mediation listener when the ad adapter holds it (AdClosedCallback 1). */
    public Object listener;

    public CompatHolder(TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    public static CompatHolder obtainStyled(Context context, AttributeSet attrs, int[] styleable, int defStyle) {
        return new CompatHolder(context.obtainStyledAttributes(attrs, styleable, defStyle, 0));
    }

    public ColorStateList getColorStateList(int index) {
        return ((TypedArray) typedArray).getColorStateList(index);
    }

    public void recycle() {
        ((TypedArray) typedArray).recycle();
    }
}
