package io.pellalix.wavstudio.recorder;

import android.hardware.usb.UsbDeviceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * Robolectric's UsbDeviceConnection with the raw descriptors of a USB audio class microphone
 * (2 channels, 16 bit, 48 kHz, isochronous IN endpoint 0x81) and a file descriptor, which the
 * app's descriptor parser and the usb-wrapper stand-in take. Registered in robolectric.properties,
 * so the tests that load the JNI libraries share one configuration.
 */
@Implements(UsbDeviceConnection.class)
public class UsbConnectionShadow extends ShadowUsbDeviceConnection {
    static final String DESCRIPTORS = "12011001000000403412785600010102000109024f00020100803209040000000101000009240100011e000101090401000001020000090401010101020000072401010101000b2402010202100180bb0009058105c00001000007250101000000";

    @Implementation
    protected byte[] getRawDescriptors() {
        byte[] out = new byte[DESCRIPTORS.length() / 2];
        for (int i = 0; i < out.length; i++)
            out[i] = (byte) Integer.parseInt(DESCRIPTORS.substring(i * 2, i * 2 + 2), 16);
        return out;
    }

    @Implementation
    protected int getFileDescriptor() {
        return 42;
    }
}
