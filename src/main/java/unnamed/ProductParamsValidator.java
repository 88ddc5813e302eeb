/*
 * Throws IllegalArgumentException for a null ProductParams and accepts any other ProductParams
 * without change. A non-null object of another class throws ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class ProductParamsValidator implements Consumer {
    @Override
    public final void accept(Object obj) {
        if (((ProductParams)obj) == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
