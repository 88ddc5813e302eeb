/*
 * Exception carrying an item count, which is handed unchanged to BaseCountException.
 */
package unnamed;

public final class ItemCountException extends BaseCountException {

    public ItemCountException(int size) {
        super(size);
    }
}
