package io.pellalix.wavstudio.recorder;

import static io.pellalix.wavstudio.recorder.RecorderTestSupport.assertSine;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.onlyFile;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.readWav;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.recordFor;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.startRequestedService;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.stopAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import org.robolectric.RuntimeEnvironment;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.RecordActivity;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FileUtils;
import unnamed.UsbDriverDetector;

/**
 * RecordActivity with a USB audio class microphone attached: the app's USB driver mode records the
 * usb-wrapper stand-in's tone (440 Hz, half scale, 16-bit stereo) at the rate it granted.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbRecordingTest {
    Application app;
    UsbDevice device;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        UsbInterface control = new UsbInterface(0, 0, null, 1, 1, 0);
        control.setEndpoints(new UsbEndpoint[0]);
        UsbInterface streaming = new UsbInterface(1, 1, null, 1, 2, 0);
        streaming.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x81, 0x05, 192, 1)});
        UsbConfiguration config = new UsbConfiguration(1, null, 0x80, 50);
        config.setInterfaces(new UsbInterface[]{control, streaming});
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "maker", "microphone",
                "1.0", new UsbConfiguration[]{config}, "1", false, true, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        UsbManager manager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(manager).addOrUpdateUsbDevice(device, true);
    }

    @Test
    public void appDriverRecordsTheUsbMicrophone() throws IOException {
        app.getSharedPreferences("prefs_usb_driver", 0).edit().putInt("usb_driver", 0).commit();
        assertEquals(device, UsbDriverDetector.findUsbAudioDevice(app));
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        activity.findViewById(R.id.record_start).performClick();
        startRequestedService(app);
        recordFor(activity, 0.5, 48000);
        stopAndWait(activity);

        short[] samples = readWav(onlyFile(FileUtils.getRecordingsDir(activity)), 48000, 2);
        assertSine(samples, 2, 0, 48000, 440, 0.5);
        assertSine(samples, 2, 1, 48000, 440, 0.5);
    }

    @Test
    public void androidDriverModeLeavesTheDeviceAlone() {
        app.getSharedPreferences("prefs_usb_driver", 0).edit().putInt("usb_driver", 1).commit();
        assertNull(UsbDriverDetector.findUsbAudioDevice(app));
    }
}
