/*
 * Value pair that compares both members with Objects.equals, so nulls are allowed, and prints as
 * "Pair{first second}".
 */
package unnamed;

import java.util.Objects;

public final class Pair2 {
  public final Object first;
  public final Object second;

  public Pair2(Object first, Object second) {
    this.first = first;
    this.second = second;
  }


  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof Pair2)) {
      return false;
    }
    Pair2 other = (Pair2) o;
    return Objects.equals(other.first, this.first) && Objects.equals(other.second, this.second);
  }


  @Override
  public final int hashCode() {
    Object value = this.first;
    int secondHash = 0;
    int firstHash;
    if (value == null) {
      firstHash = 0;
    } else {
      firstHash = value.hashCode();
    }

    value = this.second;
    if (value != null) {
      secondHash = value.hashCode();
    }

    // Null members hash as 0. XOR makes (a, b) and (b, a) collide, and a pair of two equal members
    // hashes to 0.
    return firstHash ^ secondHash;
  }


  @Override
  public final String toString() {
    return "Pair{" + this.first + " " + this.second + '}';
  }
}
