/*
 * Small static conversions: dividing pixels by display density, and turning an even-length hex
 * string into bytes.
 */
package unnamed;

import android.util.DisplayMetrics;

public abstract class ByteUtils2 {
   public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

   /**
    * Divides by density and rounds to the nearest whole value: 300 px at density 2.0 gives 150.
    */
   public static long pxToDp(double px, DisplayMetrics metrics) {
      float density = metrics.density;
      double divisor = (double)density;
      return Math.round(px / divisor);
   }

   public static byte[] hexToBytes(String hex) {
      int length = hex.length();
      // Odd-length input throws IllegalArgumentException before any byte is produced.
      if (length % 2 == 0) {
         byte[] bytes = new byte[length / 2];

         for(int i = 0; i < length; i += 2) {
            int index = i / 2;
            int high = Character.digit(hex.charAt(i), 16) << 4;
            int low = Character.digit(hex.charAt(i + 1), 16);
            // Each pair is the high nibble then the low nibble: "a3" gives 0xa3, stored as the
            // byte -93.
            bytes[index] = (byte)(high + low);
         }

         return bytes;
      } else {
         throw new IllegalArgumentException("String must be of even-length");
      }
   }
}
