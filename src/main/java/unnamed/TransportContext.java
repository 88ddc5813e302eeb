/*
 * Value type for a backend name, optional extra bytes and a priority, compared by content. equals
 * and hashCode both use name, the array contents of bytes and priority, so two contexts whose
 * arrays are different objects with the same contents are equal. toString prints the extras in
 * Base64.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

/**
 * Immutable pairing of a backend name, optional extras and a {@link Priority}.
 */
public final class TransportContext {
  public final String name;
  public final byte[] bytes;
  public final Priority priority;

  public TransportContext(String name, byte[] bytes, Priority priority) {
    this.name = name;
    this.bytes = bytes;
    this.priority = priority;
  }

  public static EventBuilder builder() {
    // The builder starts preset to DEFAULT priority.
    EventBuilder builder = new EventBuilder(2);
    builder.priority = Priority.DEFAULT;
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TransportContext) {
      TransportContext other = (TransportContext) o;
      // name and priority must be non-null here, or a NullPointerException is thrown; bytes may be
      // null, and two null arrays count as equal.
      if (this.name.equals(other.name)) {
        if (Arrays.equals(this.bytes, other.bytes)) {
          if (this.priority.equals(other.priority)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    // Each field is folded in by multiplying by 1000003 and then xoring; null bytes add an
    // Arrays.hashCode of 0.
    hash *= 1000003;
    hash ^= name.hashCode();
    hash *= 1000003;
    hash ^= Arrays.hashCode(bytes);
    hash *= 1000003;
    hash ^= priority.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    // Null bytes print as an empty string, so null and an empty array look the same in the output.
    String extras = bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    return ArrayUtils2.appendAndBuild(
        new StringBuilder("TransportContext(")
            .append(name)
            .append(", ")
            .append(priority)
            .append(", "),
        extras,
        ")");
  }
}
