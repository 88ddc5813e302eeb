/*
 * Writes a fixed clock delta into an EventBundle's extras under the key "cldut" and leaves
 * requests untouched.
 */
package unnamed;

public final class ClockDeltaWriter implements EventCallback2
{
    public final long clockDelta;

    public ClockDeltaWriter(long clockDelta
    ) {
        this.clockDelta = clockDelta;
    }
    
    @Override
    public final void applyToRequest(final Object o) {
    }
    
    /**
     * An argument that is not an EventBundle fails the cast with a ClassCastException.
     */
    @Override
    public final void applyToBundle(final Object o) {
        ((EventBundle)o).extras.putLong("cldut", this.clockDelta);
    }
}
