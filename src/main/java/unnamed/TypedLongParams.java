/*
 * Holds five optional Long values and copies them into a new HashMap keyed by the Integers 0 to 4.
 * Unset fields appear as null values, so the map always has five entries.
 */
package unnamed;

import java.util.HashMap;

public final class TypedLongParams extends FileUtils {
    public Long zeroValue;
    public Long oneValue;
    public Long twoValue;
    public Long threeValue;
    public Long fourValue;

    @Override
    public final HashMap createSnapshot() {
        HashMap<Object, Object> snapshot = new HashMap<>();
        snapshot.put(0, this.zeroValue);
        snapshot.put(1, this.oneValue);
        snapshot.put(2, this.twoValue);
        snapshot.put(3, this.threeValue);
        snapshot.put(4, this.fourValue);
        return snapshot;
    }

    public TypedLongParams(int value) {
        super(value);
    }
}
