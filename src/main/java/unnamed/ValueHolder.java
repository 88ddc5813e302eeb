/*
 * Holds one HeldValue in a plain Object field that is set once.
 */
package unnamed;

public final class ValueHolder
{
    public final Object value;
    
    public ValueHolder(final HeldValue value) {
        super();
        this.value = value;
    }
}
