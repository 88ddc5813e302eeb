// Stand-in for the billing library's shaded Guava ImmutableList (its package-private members can't
// be reached on the served Guava).
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableArrayBase extends AbstractList {
    public static final Status2 emptyValue = new Status2();

    public abstract int copyInto(Object[] dest);

    public abstract int length();

    public abstract int indexOf();

    public abstract boolean isPartialView();

    public abstract Object[] internalArray();
}
