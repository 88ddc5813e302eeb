/*
 * The two constructors fill the same Object-typed final fields with unrelated values. The
 * no-argument constructor builds a Path and four Paint objects for drawing and takes three colors
 * from ue.d. The ThreadConfig constructor stores two fixed thread pools, a ResultCache, a new
 * ThreadConfig, a TimeChangeListener and three ints.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.concurrent.Executors;

// Fields are shared by two unrelated setups: shadow paints and a thread configuration.
public final class GradientPaints {

    public static final int[] colors3 = new int[3];

    public static final float[] positions3 = new float[] {
            0f, 0.5f, 1f
    };

    public static final int[] colors4 = new int[4];

    public static final float[] positions4 = new float[] {
            0f, 0f, 0.5f, 1f
    };

    /**
     * Typed as Object so that either constructor can store its own value here. Readers must cast
     * to whatever the constructor they used put in.
     */
    public final Object path;

    public final Object fillPaint;

    public final Object strokePaint;

    public final int colorStart;

    public final int colorMid;

    public final int colorEnd;

    public final Object glowPaint;

    public final Object glowPaintCopy;

    /**
     * The stroke paint gets colorStart and the fill paint gets color 0. glowPaintCopy is copied
     * from glowPaint after the FILL style is set, so both share that style.
     */
    public GradientPaints() {
        path = new Path();

        fillPaint = new Paint();

        strokePaint = new Paint();

        colorStart = ue.d(-16777216, 68);

        colorMid = ue.d(-16777216, 20);

        colorEnd = ue.d(-16777216, 0);

        ((Paint) strokePaint).setColor(colorStart);
        ((Paint) fillPaint).setColor(0);

        glowPaint = new Paint(4);

        ((Paint) glowPaint).setStyle(Paint.Style.FILL);

        glowPaintCopy = new Paint((Paint) glowPaint);
    }

    public GradientPaints(ThreadConfig threadConfig) {
        // Thread count is availableProcessors minus one, capped at 4 and floored at 2. One or two
        // cores give 2 threads, and eight cores give 4.
        this.strokePaint = Executors.newFixedThreadPool(Math.max(2,
                Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new NamedThreadFactory(
                false));

        // The second pool differs from the first only in passing true to NamedThreadFactory.
        this.glowPaint = Executors.newFixedThreadPool(Math.max(2,
                Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new NamedThreadFactory(
                true));

        String tag = AppConstants.TAG;

        this.glowPaintCopy = new ResultCache();
        this.fillPaint = new ThreadConfig();
        this.path = new TimeChangeListener(4);
        this.colorStart = 4;
        this.colorMid = Integer.MAX_VALUE;
        this.colorEnd = 20;
    }
}
