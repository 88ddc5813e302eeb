/*
 * BaseItem that carries a retry count fixed at construction.
 */
package unnamed;

public final class CountedItem extends BaseItem {

	public final int retryCount;

	public CountedItem(int i) {
		this.retryCount = i;
	}
}
