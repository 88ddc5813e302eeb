package unnamed;

import android.util.Log;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Stand-in for library statics (Guava Uninterruptibles.getUninterruptibly, coroutine exception handler, GMA entry conversion) used by ActionRunnable; others add theirs */
public final class CompatUtils {
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt();
        }
    }

    public static void logError(Object context, Throwable error) {
        Log.e("CoroutineException", String.valueOf(context), error);
    }

    public static SampleEntry toSampleEntry(SampleEntryHolder holder) {
        return new SampleEntry(holder.value);
    }
}
