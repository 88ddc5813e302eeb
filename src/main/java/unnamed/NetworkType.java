/*
 * Network condition choices, each given an integer code in a static table.
 */
package unnamed;

import android.util.SparseArray;

public enum NetworkType {
    DEFAULT,
    UNMETERED_ONLY,

    UNMETERED_OR_DAILY,

    FAST_IF_RADIO_AWAKE,

    NEVER,

    UNRECOGNIZED;

    static {
        // Codes follow declaration order from 0 for DEFAULT to 4 for NEVER; UNRECOGNIZED gets -1,
        // not 5.
        SparseArray<NetworkType> types = new SparseArray<>();
        types.put(0, DEFAULT);
        types.put(1, UNMETERED_ONLY);
        types.put(2, UNMETERED_OR_DAILY);
        types.put(3, FAST_IF_RADIO_AWAKE);
        types.put(4, NEVER);
        types.put(-1, UNRECOGNIZED);
    }

    private NetworkType() {
    }
}
