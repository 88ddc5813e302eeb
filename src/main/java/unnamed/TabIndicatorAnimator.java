/*
 * Moves a tab indicator drawable between two tab views as offset goes from 0 to 1, using one of
 * two effects chosen by type. Type 0 slides the left and right edges on separate eased curves. Any
 * other type fades out over the first tab and back in over the second. In both, the top and bottom
 * keep the drawable's current bounds.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends IndicatorInterpolator
{
    public final int type;
    
    public TabIndicatorAnimator(final int type) {
        super();
        this.type = type;
    }
    
    @Override
    public final void transformPage(final TabLayout tabLayout, final View view, final View view2, final float offset, final Drawable drawable) {
        switch (this.type) {
            default: {
                float alpha;
                // The first half of the offset is given the range 1 to 0 and the second half 0 to
                // 1, and the indicator switches from the first view to the second at 0.5.
                if (offset < 0.5f) {
                    alpha = AnimationMath.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, offset);
                }
                else {
                    alpha = AnimationMath.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, offset);
                }
                View target;
                if (offset < 0.5f) {
                    target = view;
                }
                else {
                    target = view2;
                }
                final RectF bounds = IndicatorInterpolator.getIndicatorBounds(tabLayout, target);
                drawable.setBounds((int)bounds.left, drawable.getBounds().top, (int)bounds.right, drawable.getBounds().bottom);
                // The 0 to 1 fraction is scaled to the drawable's 0 to 255 alpha range.
                drawable.setAlpha((int)(alpha * 255.0f));
                break;
            }
            case 0: {
                final RectF fromBounds = IndicatorInterpolator.getIndicatorBounds(tabLayout, view);
                final RectF toBounds = IndicatorInterpolator.getIndicatorBounds(tabLayout, view2);
                // The angle runs from 0 to a quarter turn, so both fractions go from 0 to 1. At
                // offset 0.5, sin gives about 0.707 and 1 - cos about 0.293. The edge on the side
                // of travel takes the faster sin curve, so the indicator stretches first and its
                // back edge catches up.
                final double angle = offset * 3.141592653589793 / 2.0;
                float leftFraction;
                float rightFraction;
                if (fromBounds.left < toBounds.left) {
                    leftFraction = (float)(1.0 - Math.cos(angle));
                    rightFraction = (float)Math.sin(angle);
                }
                else {
                    leftFraction = (float)Math.sin(angle);
                    rightFraction = (float)(1.0 - Math.cos(angle));
                }
                // The float bounds are truncated to int before the edges are interpolated.
                drawable.setBounds(AnimationMath.lerp(leftFraction, (int)fromBounds.left, (int)toBounds.left), drawable.getBounds().top, AnimationMath.lerp(rightFraction, (int)fromBounds.right, (int)toBounds.right), drawable.getBounds().bottom);
                break;
            }
        }
    }
}
