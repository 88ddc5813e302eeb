/*
 * Java side of a native USB audio capture library: it loads the native libraries, finds a USB
 * audio device, gets user permission through UsbManager and passes the opened file descriptor to
 * native code. The usual order is registerUsbReceiver, then connectDevice (ensurePermission,
 * openDevice, nativeConnect, applyStreamConfig), then startStreaming with a WriteCallback, and
 * later stopStreaming, disconnectDevice or close, and unregisterUsbReceiver. The device,
 * connection and descriptorParser fields are set during connection and are read by configuration
 * and streaming. Every public operation catches its exceptions and reports them through
 * ErrorLogger instead of throwing.
 */
package io.pellalix.wavstudio.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.Vector;

import unnamed.CompatHelper;
import unnamed.ConsentActionHandler;
import unnamed.ErrorLogger;
import unnamed.FileUtils;
import unnamed.UsbDriverDetector;
import unnamed.UsbEventReceiver;

// USB Microphone JNI class (File descriptor/libusb access)
public class UsbMicrophone {

    static {
        // Loaded once when the class is initialized, before any native method below can run.
        System.loadLibrary("usb-1.0");
        System.loadLibrary("usb-wrapper");
    }

    private native void nativeInitialize();
    private native boolean nativeConnect(int fd);
    private native boolean nativeDisconnect();
    private native boolean nativeIsConnected();

    private native int nativeSetSampleRate(int interfaceNumber, int altSetting, int endpointAddress, int sampleRate);
    private native void nativeStartStream(Object callback, int interfaceNumber, int altSetting, int endpointAddress, int packetSize, int numPackets, int packetsPerBuffer);
    private native boolean nativeStopStream();
    private native boolean nativeIsStreaming();

    public boolean receiverRegistered = false;
    public boolean permissionRequested = false;

    public ConsentActionHandler descriptorParser;
    public UsbDeviceConnection connection;
    public UsbDevice device;

    public final UsbManager usbManager;
    public final UsbEventReceiver usbReceiver = new UsbEventReceiver(3, this);

    /* Audio Configuration Results */
    public int rateStatus = -1;
    /**
     * Stays -1 until applyStreamConfig reads the device's audio format.
     */
    public int channelCount = -1;
    public int bitResolution = -1;
    
    /* Callback Interface receiving audio data from the native stream */
    public interface WriteCallback {
        void onWrite(byte[] data, int size);
    }

    public UsbMicrophone(Context context) {
        // Native state is set up before anything else in the object is used.
        this.nativeInitialize();
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /* Stream Configuration */

    public final boolean applyStreamConfig() {
        // Needs both a device and a descriptor parser, which connectDevice creates. In the
        // combined result, entry 0 gives the channel count, entry 1 the bit resolution and entry 2
        // the supported sample rates.
        try {
            if (this.device != null && this.descriptorParser != null) {
                int[] playbackTrack = this.descriptorParser.findFirstTrack();
                this.descriptorParser.findSecondTrack();

                Vector<Integer[]> combined = this.descriptorParser.findCombinedTrack();

                if (combined != null) {
                    this.channelCount = combined.get(0)[0];
                    this.bitResolution = combined.get(1)[0];

                    Integer[] integerRates = combined.get(2);
                    int[] sampleRates = new int[integerRates.length];

                    for (int i=0,lenner=sampleRates.length;i<lenner;i++) {
                        sampleRates[i] = integerRates[i];
                    }

                    int targetRate = 48000;
                    // Asks FileUtils.nearestValue for the supported rate closest to 48000; a
                    // result of 0 falls back to 44100.
                    int nearestSample = FileUtils.nearestValue(sampleRates, targetRate);

                    if (nearestSample == 0) {
                        nearestSample = 44100;
                    }

                    // The first track supplies the interface number, alternate setting and
                    // endpoint address for the native rate request.
                    this.rateStatus = this.nativeSetSampleRate(
                        playbackTrack[0],
                        playbackTrack[1],
                        playbackTrack[2],
                        nearestSample
                    );

                    // Only a native status other than -1 counts as success.
                    if (this.rateStatus != -1) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            ErrorLogger.report(e, "9ibjtj3");
        }
        return false;
    }

    /* Connection Methods */

    public final boolean connectDevice(Context context) {
        try {
            // An existing native connection makes this return false rather than reconnect.
            if (this.nativeIsConnected()) {
                return false;
            }

            // Returns false while permission is pending, so the caller has to call again after it
            // is granted.
            if (this.ensurePermission(context)) {
                this.connection = this.usbManager.openDevice(this.device);

                if (this.connection != null) {
                    this.descriptorParser = new ConsentActionHandler(this.connection);

                    if (this.nativeConnect(this.connection.getFileDescriptor())) {
                        return this.applyStreamConfig();
                    }
                    // When the native side rejects the descriptor, the Java connection is closed
                    // here so it is not left open.
                    this.connection.close();
                    this.connection = null;
                }
            }
            return false;
        } catch (Exception e) {
            ErrorLogger.report(e, "f83ko662g");
        }
        return false;
    }

    public final void disconnectDevice() {
        try {
            // Stops the stream before the native disconnect and closes the Java connection last.
            if (this.nativeIsStreaming()) {
                this.stopStreaming();
            }
            if (this.nativeIsConnected()) {
                this.nativeDisconnect();
            }
            if (this.connection != null) {
                this.connection.close();
                this.connection = null;
            }
            if (this.device != null) {
                // Clearing the device makes the next ensurePermission search for a device again.
                this.device = null;
            }
        } catch (Exception e) {
            ErrorLogger.report(e, "37jig9st5");
        }
    }

    /** Releases the device when the recorder screen goes away. */
    public final void close() {
        this.disconnectDevice();
    }

    public final boolean ensurePermission(Context context) {
        UsbManager manager = this.usbManager;
        try {
            // Uses the cached device or looks one up. A permission request is sent at most once
            // while permissionRequested stays true, and nothing in this class clears it.
            if (this.device != null || (this.device = UsbDriverDetector.findUsbAudioDevice(context)) != null) {
                if (manager.hasPermission(this.device)) {
                    return true;
                } else if (!permissionRequested) {
                    this.permissionRequested = true;
                    // The action string matches the one added in registerUsbReceiver, so the
                    // permission result reaches usbReceiver. From API 23 the PendingIntent is made
                    // immutable.
                    PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent("packageName.USB_PERMISSION"), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
                    manager.requestPermission(this.device, intent);
                }
            }
            return false;
        } catch (Exception e) {
            ErrorLogger.report(e, "7wg4jmobo5");
        }
        return false;
    }

    public final boolean isStreaming() {
        return this.nativeIsStreaming();
    }

    /* Recording Methods */

    public final void startStreaming(WriteCallback callback) {
        try {
            // Starts only when connected and not already streaming, so a second call has no
            // effect.
            if (this.nativeIsConnected() && !this.nativeIsStreaming()) {
                int[] recordingTrack = this.descriptorParser.findFirstTrack();
                // Per the native parameter names, this entry supplies the packet size, packet
                // count and packets per buffer.
                int[] settingsBundle = this.descriptorParser.findSecondTrack();

                this.nativeStartStream(
                    callback,
                    recordingTrack[0],
                    recordingTrack[1],
                    recordingTrack[2],
                    settingsBundle[0],
                    settingsBundle[1],
                    settingsBundle[2]
                );
            }
        } catch (Exception e) {
            ErrorLogger.report(e, "8u4nj3jh4");
        }
    }

    public final void stopStreaming() {
        try {
            if (this.nativeIsStreaming()) {
                this.nativeStopStream();
            }
        } catch (Exception e) {
            ErrorLogger.report(e, "bt9u4jwfw");
        }
    }

    /* UsbEventReceiver Methods */

    public final void registerUsbReceiver(Context context) {
        // The flag prevents registering the same receiver twice.
        if (!this.receiverRegistered) {
            IntentFilter filter = new IntentFilter();

            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            filter.addAction("packageName.USB_PERMISSION");

            int sdk = Build.VERSION.SDK_INT;

            // From API 33, registration goes through CompatHelper; older versions register with a
            // permission from FileUtils.
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                CompatHelper.registerExportedReceiver(context, this.usbReceiver, filter);
            } else {
                if (sdk >= Build.VERSION_CODES.O) {
                    context.registerReceiver(this.usbReceiver, filter, FileUtils.getDynamicReceiverPermission(context), null);
                } else {
                    context.registerReceiver(this.usbReceiver, filter, FileUtils.getDynamicReceiverPermission(context), null);
                }
            }

            this.receiverRegistered = true;
        }
    }

    public final void unregisterUsbReceiver(Context context) {
        // Android throws if an unregistered receiver is removed, so the flag guards this call.
        if (this.receiverRegistered) {
            context.unregisterReceiver(this.usbReceiver);
            this.receiverRegistered = false;
        }
    }
}
