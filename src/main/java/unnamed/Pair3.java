/*
 * Immutable, serializable pair of two objects, either of which may be null, with value equality, a
 * matching hash and a "(first, second)" string form.
 */
package unnamed;

import java.io.Serializable;

public final class Pair3 implements Serializable {
   public final Object first;
   public final Object second;

   public Pair3(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Pair3)) {
         return false;
      } else {
         Pair3 pair = (Pair3)other;
         // Two pairs are equal only when both positions match under Preconditions2.areEqual.
         if (!Preconditions2.areEqual(this.first, pair.first)) {
            return false;
         } else {
            return Preconditions2.areEqual(this.second, pair.second);
         }
      }
   }

   @Override
   public final int hashCode() {
      int firstHash;
      if (this.first == null) {
         firstHash = 0;
      } else {
         firstHash = this.first.hashCode();
      }

      // The hash is 31 * hash(first) + hash(second), with null counting as 0, so (null, null)
      // hashes to 0.
      int result = firstHash * 31;
      int secondHash;
      if (this.second == null) {
         secondHash = 0;
      } else {
         secondHash = this.second.hashCode();
      }

      return result + secondHash;
   }

   @Override
   public final String toString() {
      // StringBuilder prints a null element as "null", so the result is, for example, "(null, 5)".
      StringBuilder builder = new StringBuilder();
      builder.append("(");
      builder.append(this.first);
      builder.append(", ");
      builder.append(this.second);
      builder.append(")");
      return builder.toString();
   }
}
