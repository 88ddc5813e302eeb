/*
 * Shared static WeakHashMap whose entries vanish once their keys become unreachable.
 */
package unnamed;

import java.util.WeakHashMap;

public abstract class WeakRegistry {
	public static final WeakHashMap entries;
	
	static {
		WeakHashMap map = new WeakHashMap();
		entries = map;
	}
}
