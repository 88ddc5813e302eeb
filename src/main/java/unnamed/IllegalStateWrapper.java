/*
 * Passes an IllegalStateException and its StateWrapperMeta to the StateWrapperBase constructor and
 * adds nothing else.
 */
package unnamed;

public final class IllegalStateWrapper extends StateWrapperBase
{
    public IllegalStateWrapper(final IllegalStateException ex, final StateWrapperMeta stateWrapperMeta) {
        super(ex, stateWrapperMeta);
    }
}
