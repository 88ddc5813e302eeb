package unnamed;

import java.util.Random;

public final class ByteScrambler {
   public static final byte[] keyTableA = new byte[64];
   public static final byte[] keyTableB = new byte[64];
   public int position;

   static {
      (new Random(69696L)).nextBytes(keyTableA);
      (new Random(80085L)).nextBytes(keyTableB);
   }

   // Adds with wrap-around by 255 into the signed byte range.
   public static byte addWrapped(byte value, int delta) {
      int sum = value + delta;
      if (sum > 127) {
         sum -= 255;
      } else if (sum < -128) {
         sum += 255;
      }

      return (byte)sum;
   }

   public final void scramble(byte[] data) {
      for(int i = 0; i < data.length; ++i) {
         // The position carries over between calls and cycles every 64 bytes.
         if (this.position >= keyTableA.length) {
            this.position = 0;
         }

         data[i] = addWrapped(addWrapped(data[i], keyTableB[this.position]), -keyTableA[this.position]);
         ++this.position;
      }

   }
}
