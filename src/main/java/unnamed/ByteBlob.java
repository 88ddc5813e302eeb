package unnamed;

import java.util.Arrays;

public final class ByteBlob {
   public final byte[] bytes;

   /**
    * Copies the first size bytes. Later changes to the source do not affect the blob, and a size
    * above the source length throws.
    */
   public ByteBlob(byte[] bytes, int size) {
      this.bytes = new byte[size];
      System.arraycopy(bytes, 0, this.bytes, 0, size);
   }

   public static ByteBlob from(byte[] value) {
      if (value == null) {
         throw new NullPointerException("data must be non-null");
      } else {
         return new ByteBlob(value, value.length);
      }
   }

   /**
    * Returns a new copy so callers cannot change the stored bytes.
    */
   public final byte[] copyBytes() {
      int size = this.bytes.length;
      byte[] copy = new byte[size];
      System.arraycopy(this.bytes, 0, copy, 0, size);
      return copy;
   }

   @Override
   public final boolean equals(Object o) {
      if (!(o instanceof ByteBlob)) {
         return false;
      } else {
         ByteBlob other = (ByteBlob)o;
         // Equality is by content, which matches hashCode.
         return Arrays.equals(other.bytes, this.bytes);
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.bytes);
   }

   @Override
   public final String toString() {
      int length = this.bytes.length;
      StringBuilder hexBuilder = new StringBuilder(length + length);

      for(int index = 0; index < this.bytes.length; ++index) {
         byte value = this.bytes[index];
         // The mask stops sign extension, so byte −1 prints as "ff".
         hexBuilder.append("0123456789abcdef".charAt((value & 255) >> 4));
         hexBuilder.append("0123456789abcdef".charAt(value & 15));
      }

      return StringFormats.concat("Bytes(", hexBuilder.toString(), ")");
   }
}
