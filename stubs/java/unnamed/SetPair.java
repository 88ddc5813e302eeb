/*
 * Stand-in for the bundled Guava Sets.union view: the two sets it joins.
 */
package unnamed;

import java.util.Set;

public final class SetPair {
    public final Set first;
    public final Set second;

    public SetPair(Set first, Set second) {
        this.first = first;
        this.second = second;
    }
}
