package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public final class MiscUtils {
    private MiscUtils() {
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
