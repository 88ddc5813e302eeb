/*
 * Static one-call wrappers around newer Android APIs: codec performance points, WindowInsets
 * builders, audio capture policy, offloaded AudioTrack playback and a typed foreground-service
 * start. Each method forwards its arguments, except where a fixed value is filled in.
 */
package unnamed;

import android.app.Notification;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.view.WindowInsets;

import io.pellalix.wavstudio.service.WorkerService;

public abstract class PlatformCompat {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
        // Default point: 1280x720 at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newWindowInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void noOp() {

    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder) {
        // 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL, which lets other apps capture this audio.
        builder.setAllowedCapturePolicy(1);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean offload) {
        builder.setOffloadedPlayback(offload);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void startForegroundCompat(WorkerService service, Notification notification) {
        // Uses notification id 104 and service type 1, which is
        // ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC. This three-argument overload needs API
        // 29.
        service.startForeground(104, notification, 1);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
