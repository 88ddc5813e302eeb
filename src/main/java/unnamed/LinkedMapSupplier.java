/*
 * Wraps a LinkedHashMap in MapSupplierBase, and d() returns the inherited field a.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapSupplier extends MapSupplierBase implements ag3 {

    @Override
    public final Object d() {
        return a;
    }

    public LinkedMapSupplier(LinkedHashMap linkedHashMap) {
        super(linkedHashMap);
    }
}
