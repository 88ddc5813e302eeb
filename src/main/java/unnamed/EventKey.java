/*
 * Event identity built from code and timestamp only; the label does not affect equality.
 */
package unnamed;

public final class EventKey {
  public final String label;
  public final int code;
  public final long timestamp;

  public EventKey(final int code, final long timestamp, final String label) {
    this.timestamp = timestamp;
    this.label = label;
    this.code = code;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof EventKey) {
      EventKey key = (EventKey) obj;
      return key.timestamp == timestamp && key.code == code;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the low 32 bits of timestamp, which keeps it consistent with equals because equal keys
    // share a timestamp.
    return (int) timestamp;
  }
}
