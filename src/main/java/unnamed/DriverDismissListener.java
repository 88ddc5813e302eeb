package unnamed;

import android.content.DialogInterface;

import io.pellalix.wavstudio.activities.RecordActivity;
import io.pellalix.wavstudio.usb.UsbMicrophone;

/**
 * Dismissal of the recorder settings: when the USB driver mode changed, the USB microphone looks
 * for its device again under the new mode.
 */
public final class DriverDismissListener implements DialogInterface.OnDismissListener {
    public final RecordActivity activity;
    public final int originalMode;

    public DriverDismissListener(RecordActivity activity, int originalMode) {
        this.activity = activity;
        this.originalMode = originalMode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int mode = activity.getSharedPreferences("prefs_usb_driver", 0).getInt("usb_driver",
                UsbDriverDetector.DEFAULT_DRIVER_MODE);
        RecorderController recorder = activity.recorder;
        if (mode == originalMode || recorder == null || recorder.recording)
            return;
        UsbMicrophone mic = recorder.usbMic;
        mic.disconnectDevice();
        mic.permissionRequested = false;
        mic.ensurePermission(activity);
    }
}
