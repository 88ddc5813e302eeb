package unnamed;

import android.widget.ListView;

/** Stand-in for AndroidX ListViewAutoScrollHelper (ActivityHolder 0 is its scroll animation runnable) */
public abstract class AutoScroller {
    public DropDownList targetView;
    public ListView listView;
    public final ScrollRamp ramp = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public abstract boolean shouldAnimate();
}
