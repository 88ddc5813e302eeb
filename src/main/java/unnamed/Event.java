/*
 * Immutable wrapper around one payload whose equality, hash and text form combine that payload
 * with qa0.DEFAULT.
 */
package unnamed;

public final class Event {

    public final EventPayload payload;

    public Event(final EventPayload payload) {
        this.payload = payload;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // payload must be non-null, because equals and hashCode call methods on it directly.
        if (o instanceof Event) {
            final Event that = (Event) o;
            return payload.equals(that.payload) && qa0.DEFAULT.equals(qa0.DEFAULT);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003) ^ qa0.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + qa0.DEFAULT + "}";
    }
}
