package unnamed;

import android.content.Context;

import java.util.List;

/**
 * One class serving several roles, chosen by kind; target holds that role's object. Kind 15 builds
 * the product list of a product-details query (setProductList, productList).
 */
public final class TimeChangeListener {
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
