package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public final class MiscUtils {
    private MiscUtils() {
    }

    /** Guava Futures.withTimeout (TaskDispatcher2 24): the result fails with a TimeoutException unless the future ends in time. */
    public static ListenableResult withTimeout(ListenableResult future, long time, java.util.concurrent.TimeUnit unit,
                                               java.util.concurrent.ScheduledExecutorService executor) {
        TimedResult out = new TimedResult();
        out.complete(future);
        executor.schedule(() -> out.setFailure(new java.util.concurrent.TimeoutException()), time, unit);
        return out;
    }

    public static final class TimedResult extends FutureValue implements ListenableResult {
    }

    /** Undoes the Bluetooth routing FileUtils.createAudioRecorder sets up for MicSource.BLUETOOTH. */
    public static void stopBluetooth(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null)
            return;
        if (Build.VERSION.SDK_INT >= 31) {
            am.clearCommunicationDevice();
        } else {
            am.stopBluetoothSco();
            am.setBluetoothScoOn(false);
        }
    }
}
