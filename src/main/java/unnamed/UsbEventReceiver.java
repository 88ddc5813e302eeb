package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import io.pellalix.wavstudio.usb.UsbMicrophone;

/**
 * USB broadcasts for the microphone (kind 3): an attached device or a granted permission makes it
 * look for its device again, a detached one disconnects it.
 */
public final class UsbEventReceiver extends BroadcastReceiver {
    public final int kind;
    public final UsbMicrophone mic;

    public UsbEventReceiver(int kind, UsbMicrophone mic) {
        this.kind = kind;
        this.mic = mic;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            mic.disconnectDevice();
            mic.permissionRequested = false;
        } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            mic.permissionRequested = false;
            mic.ensurePermission(context);
        } else if ("packageName.USB_PERMISSION".equals(action)) {
            mic.ensurePermission(context);
        }
    }
}
