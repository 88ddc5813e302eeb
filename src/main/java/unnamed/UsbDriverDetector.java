/*
 * Looks for an attached USB device that exposes an audio streaming interface with an isochronous
 * input endpoint, and uses the saved driver mode to decide whether to return it. Any exception is
 * reported and turned into a null result.
 */
package unnamed;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;

public abstract class UsbDriverDetector
{
    public static final int DEFAULT_DRIVER_MODE;
    
    public static UsbDevice findUsbAudioDevice(final Context context) {
        try {
            final UsbManager usbManager = (UsbManager)context.getSystemService("usb");
            // The mode comes from the preference that SpinnerItemSelectListener writes, with a
            // default that depends on the SDK level.
            final int driverMode = context.getSharedPreferences("prefs_usb_driver", 0).getInt("usb_driver", DEFAULT_DRIVER_MODE);
            final HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            if (deviceList != null) {
                devices:
                for (final UsbDevice usbDevice : deviceList.values()) {
                    try {
                        for (int n = 0; n < usbDevice.getInterfaceCount(); ++n) {
                            final UsbInterface usbInterface = usbDevice.getInterface(n);
                            // Audio class, audio streaming subclass
                            if (usbInterface.getInterfaceClass() == 1 && usbInterface.getInterfaceSubclass() == 2 && usbInterface.getEndpointCount() > 0) {
                                for (int i = 0; i < usbInterface.getEndpointCount(); ++i) {
                                    final UsbEndpoint endpoint = usbInterface.getEndpoint(i);
                                    // Isochronous input endpoint
                                    if (endpoint.getType() == 1 && endpoint.getDirection() == 128) {
                                        // Mode 0 returns the first matching device; mode 1 returns
                                        // null at the first match without looking further; any
                                        // other mode skips to the next device, so the method ends
                                        // with null.
                                        if (driverMode == 0) {
                                            return usbDevice;
                                        }
                                        if (driverMode == 1) {
                                            return null;
                                        }
                                        continue devices;
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        // A failure on one device is reported, and the scan moves on to the next
                        // device.
                        ErrorLogger.report(ex, "ghotuhe93jn");
                    }
                }
            }
        }
        catch (Exception ex) {
            // Failures outside the per-device loop, such as a null manager, also end in null.
            ErrorLogger.report(ex, "2987yhjkhd");
        }
        return null;
    }
    
    static {
        // SDK level 28 and above defaults to mode 1, which never returns a device; lower levels
        // default to mode 0.
        DEFAULT_DRIVER_MODE = ((Build.VERSION.SDK_INT >= 28) ? 1 : 0);
    }
}
