/*
 * Static pass-through helpers for Android framework calls from newer API levels: window-inset
 * rounded corners, package checksum requests, ContentInfo builders, expedited jobs, the audio
 * communication device and playback metrics. Each method makes exactly one platform call with its
 * arguments unchanged. None of them adds checks or keeps state, so exceptions and null results
 * come straight from the framework. The class is abstract and has only static members, so it is
 * never instantiated.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class AndroidCompat {

    /**
     * Index 1 is RoundedCorner.POSITION_TOP_RIGHT; the framework returns null when the display
     * reports no corner there.
     */
    public static RoundedCorner topRight(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    /**
     * Passes includeSplits as false, so only the base APK is covered, and 8 as the required
     * checksum type mask; requestPackageChecksums makes the identical call.
     */
    public static void requestChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers,
            PackageManager.OnChecksumsReadyListener listener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    /**
     * Index 0 is RoundedCorner.POSITION_TOP_LEFT, with the same null result when no corner is
     * reported.
     */
    public static RoundedCorner topLeft(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void requestPackageChecksums(PackageManager packageManager, String packageName,
            ArrayList trustedInstallers, PackageManager.OnChecksumsReadyListener listener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static void setCommunicationDevice(AudioManager audioManager, AudioDeviceInfo audioDeviceInfo) {
        audioManager.setCommunicationDevice(audioDeviceInfo);
    }

    public static void setFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int i) {
        builder.setDrmType(i);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
