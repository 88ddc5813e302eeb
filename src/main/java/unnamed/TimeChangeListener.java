package unnamed;

import android.content.Context;

import java.util.List;

/**
 * One class serving several roles, chosen by kind; target holds that role's object. Kind 15 builds
 * the product list of a product-details query (setProductList, productList).
 */
public final class TimeChangeListener implements DoubleParamSink {
    public static Context appContext;
    public final int kind;
    public Object target;
    public Object productList;

    public TimeChangeListener(int kind) {
        this.kind = kind;
    }

    public TimeChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TimeChangeListener(int kind, boolean unused) {
        this.kind = kind;
    }

    /** Effect controls: 5 the distortion type, 21 the tone generator's length in seconds. */
    @Override
    public void setParams(double value, double fraction) {
        switch (kind) {
            case 5:
                ((DistortionEffect) target).distortionType = (int) value;
                return;
            case 21: {
                ToneEffect tone = (ToneEffect) target;
                tone.progress = (float) value;
                // The ramps run from 0 to 1 over the tone's frames.
                tone.effect.sampleStep = 1.0 / Math.max(1.0, value * tone.audioObject.getSampleCount());
                return;
            }
            default:
        }
    }

    /** Keeps the application context for the roles that need one. */
    public static void initialize(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Kind 15: the products to ask about; an empty list is refused. */
    public void setProductList(List products) {
        if (products == null || products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        productList = new ImmutableObjectArray(products.size(), products.toArray());
    }
}
