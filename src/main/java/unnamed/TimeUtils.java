/*
 * Static helpers: one turns a count of seconds into a Date, and the other stores an exception only
 * while an atomic reference is still empty.
 */
package unnamed;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public abstract class TimeUtils {
   // Converts seconds since 1904-01-01 to a Date.
   public static Date fromMacTimestamp(long t) {
      long millis = (t + -2082844800L) * 1000L;
      Date date = new Date(millis);
      return date;
   }

   public static void setIfAbsent(AtomicReference ref, RuntimeException exception) {
      while (!ref.compareAndSet(null, exception) && ref.get() == null) {
         if (ref.get() != null) {
            return;
         }
      }
   }
}
