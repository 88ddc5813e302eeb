/*
 * Collects static helpers for an audio recording and editing app: min/max waveform envelopes and
 * stereo interleaving of float samples, chunked resampling between audio files, recorder and
 * player setup from shared preferences, parsing of integer and text metadata atoms and AAC
 * headers, conversion among streaming JSON, org.json objects and Bundles, theme colors,
 * permissions and storage folders. createAudioRecorder and cleanUp branch on the same mic-source
 * preference, so the Bluetooth route opened by one is released by the other with the same
 * API-level split. The static fields sampleRate, bufferSizeHint and floatEnabled are never
 * assigned here; getSampleRate, computeBufferSize and the recorder and track builders only read
 * them. Instances carry just a kind, and for kind 21 toString Base64-encodes the map from
 * createSnapshot in the form decodeMap accepts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzagq;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import io.pellalix.wavstudio.objects.AudioObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for objects told apart by an integer kind. Subclasses override createSnapshot to supply the
 * map that toString serializes for kind 21. Everything else in the class is static and needs no
 * instance.
 */
public abstract class FileUtils {
    /**
     * Set at construction and never changed. toString treats only 21 specially and falls back to
     * Object's form for every other value.
     */
    public final int kind;
    public FileUtils(int kind) {
        this.kind = kind;
    }
    /**
     * The default snapshot is null, so a kind-21 object that does not override this serializes a
     * null reference rather than a map.
     */
    public HashMap createSnapshot() {
        return null;
    }
    /**
     * Gate for 32-bit float PCM. The recorder and track builders pick float encoding only when
     * this is true and the enable_floating_point preference is also set. Nothing in this class
     * assigns it, so it stays false unless set elsewhere.
     */
    public static boolean floatEnabled;
    public static final ClosedState closedEmpty = new ClosedState("CLOSED_EMPTY", 3);
    public static final byte[] tagBytes1 = {48, 49, 53, 0};
    public static final byte[] tagBytes2 = {48, 49, 48, 0};
    public static final byte[] tagBytes3 = {48, 48, 57, 0};
    public static final byte[] tagBytes4 = {48, 48, 53, 0};
    public static final byte[] tagBytes5 = {48, 48, 49, 0};
    public static final byte[] tagBytes6 = {48, 48, 49, 0};
    public static final byte[] tagBytes7 = {48, 48, 50, 0};
    /**
     * Indexed by the 4-bit sampling-frequency index in readSampleRate: index 4 gives 44100 and
     * index 12 gives 7350. Indices 13 and 14 have no entry and are rejected there.
     */
    public static final int[] samplingRates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000,
            7350};
    /**
     * Maps the 4-bit channel configuration read in parseAacConfig to a channel count, and entries
     * of -1 make the parse fail. For example 2 maps to 2, 7 to 8, and 8 to -1.
     */
    public static final int[] channelConfigs = {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};
    public static final ConfigFlag experimentAfsCsa = new ConfigFlag("gads:afs:csa:experiment_id", "", 4, 8);
    public static final ConfigFlag experimentAppIndex = new ConfigFlag("gads:app_index:experiment_id", "", 4, 8);
    public static final ConfigFlag experimentBlockAutoclicks = new ConfigFlag("gads:block_autoclicks_experiment_id", "", 4, 8);
    public static final ConfigFlag experimentSdkCore = new ConfigFlag("gads:sdk_core_experiment_id", "", 4, 8);
    public static final ConfigFlag experimentSpamAppContext = new ConfigFlag("gads:spam_app_context:experiment_id", "", 4, 8);
    public static final ConfigFlag experimentTemporary1 = new ConfigFlag("gads:temporary_experiment_id:1", "", 4, 8);
    public static final ConfigFlag experimentTemporary10 = new ConfigFlag("gads:temporary_experiment_id:10", "", 4, 8);
    public static final ConfigFlag experimentTemporary11 = new ConfigFlag("gads:temporary_experiment_id:11", "", 4, 8);
    public static final ConfigFlag experimentTemporary12 = new ConfigFlag("gads:temporary_experiment_id:12", "", 4, 8);
    public static final ConfigFlag experimentTemporary13 = new ConfigFlag("gads:temporary_experiment_id:13", "", 4, 8);
    public static final ConfigFlag experimentTemporary14 = new ConfigFlag("gads:temporary_experiment_id:14", "", 4, 8);
    public static final ConfigFlag experimentTemporary15 = new ConfigFlag("gads:temporary_experiment_id:15", "", 4, 8);
    public static final ConfigFlag experimentTemporary2 = new ConfigFlag("gads:temporary_experiment_id:2", "", 4, 8);
    public static final ConfigFlag experimentTemporary3 = new ConfigFlag("gads:temporary_experiment_id:3", "", 4, 8);
    public static final ConfigFlag experimentTemporary4 = new ConfigFlag("gads:temporary_experiment_id:4", "", 4, 8);
    public static final ConfigFlag experimentTemporary5 = new ConfigFlag("gads:temporary_experiment_id:5", "", 4, 8);
    public static final ConfigFlag experimentTemporary6 = new ConfigFlag("gads:temporary_experiment_id:6", "", 4, 8);
    public static final ConfigFlag experimentTemporary7 = new ConfigFlag("gads:temporary_experiment_id:7", "", 4, 8);
    public static final ConfigFlag experimentTemporary8 = new ConfigFlag("gads:temporary_experiment_id:8", "", 4, 8);
    public static final ConfigFlag experimentTemporary9 = new ConfigFlag("gads:temporary_experiment_id:9", "", 4, 8);
    public static final ConfigFlag experimentCoreWebView = new ConfigFlag("gads:corewebview:experiment_id", "", 4, 8);
    /**
     * Preferred rate read by getSampleRate, which ignores it outside 16000 to 48000. Left at zero,
     * it yields 44100.
     */
    public static int sampleRate;
    /**
     * When positive, computeBufferSize sizes its trial track from this value, raised to at least
     * 256 and multiplied by four.
     */
    public static int bufferSizeHint;
    public static final BufferPool bufferPool = new BufferPool(24);
    public static final SlotPool shortPool = new SlotPool(10);
    public static final SlotPool longPool = new SlotPool(21);
    public static final ArrayPool arrayPool = new ArrayPool(7);
    /**
     * Allowlist checked by decodeMap's resolveClass: every class named in the stream, HashMap
     * included, must appear here or reading stops. Number is listed because the serialized form of
     * the boxed numeric types also names their superclass.
     */
    private static final Set<String> snapshotClassNames = new HashSet<String>(Arrays.asList(
            "java.util.HashMap", "java.lang.String", "java.lang.Number", "java.lang.Boolean",
            "java.lang.Integer", "java.lang.Long", "java.lang.Double", "java.lang.Float",
            "java.lang.Short", "java.lang.Byte", "java.lang.Character"));
    /**
     * Moves a file through a root shell. It writes one mv command and an exit to su's standard
     * input, waits, and reports success only when the shell exits with status 0. Any failure to
     * start su or to write is logged and returns false.
     */
    public static boolean moveFileAsRoot(File file, File file2) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("su");
            DataOutputStream data = new DataOutputStream(process.getOutputStream());
            // Both paths are single-quoted so spaces or shell characters in names stay inside one
            // argument; a name like it's becomes 'it'\''s'.
            data.writeBytes("mv " + shellQuote(file.getAbsolutePath()) + " " + shellQuote(file2.getAbsolutePath()) + "\n");
            data.writeBytes("exit\n");
            data.flush();
            data.close();
            // waitFor blocks the calling thread until the shell exits. The process is destroyed on
            // both the success and the error path.
            int status = process.waitFor();
            process.destroy();
            return (status == 0);
        } catch (final Exception ex) {
            ErrorLogger.log(ex, "ik4j2jigu8");
            if (process != null) {
                process.destroy();
            }
            return false;
        }
    }
    // Wraps a path in single quotes for the shell, escaping any quotes inside it.
    private static String shellQuote(final String s) {
        return "'" + s.replace("'", "'\\''") + "'";
    }
    /**
     * Validates every name, then, below API 33, drops POST_NOTIFICATIONS, which was not a runtime
     * permission before that level. For {CAMERA, POST_NOTIFICATIONS, RECORD_AUDIO} on API 32 the
     * filtered array is {CAMERA, RECORD_AUDIO}. n is the request code handed back with the result.
     */
    public static void requestPermissionsCompat(final Activity activity, final String[] array, final int n) {
        final Set<Integer> set = new HashSet<Integer>();
        for (int i = 0; i < array.length; ++i) {
            // A null or empty entry fails the whole call before anything is requested.
            if (TextUtils.isEmpty((CharSequence)array[i])) {
                throw new IllegalArgumentException(ArrayUtils2.appendAndBuild(new StringBuilder("Permission request for permissions "),
                        Arrays.toString(array), " must not contain null or empty values"));
            }
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals((CharSequence)array[i], (CharSequence)"android.permission.POST_NOTIFICATIONS")) {
                set.add(i);
            }
        }
        // The filtered copy is allocated only when something was removed; otherwise the input
        // array is used as is.
        final int size = set.size();
        String[] array2;
        if (size > 0) {
            array2 = new String[array.length - size];
        }
        else {
            array2 = array;
        }
        if (size > 0) {
            // If every requested name was filtered out there is nothing to ask for, so no request
            // is made and no result callback fires.
            if (size == array.length) {
                return;
            }
            int j = 0;
            int n2 = 0;
            // j walks the input and n2 is the next free slot in the copy, so the kept names stay
            // in their original order.
            while (j < array.length) {
                int n3 = n2;
                if (!set.contains(j)) {
                    array2[n2] = array[j];
                    n3 = n2 + 1;
                }
                ++j;
                n2 = n3;
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
                ((ActivityCompat.RequestPermissionsRequestCodeValidator)activity).getClass();
            }
            ActivityCompat.requestPermissions(activity, array, n);
        }
        else if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
            new Handler(Looper.getMainLooper()).post(new PermissionRunnable(array2, activity, n, 0));
        }
    }
    /**
     * Resizes a two-row envelope in place, with row 0 holding minima and row 1 maxima. Shorter
     * rows are stretched by index repetition through downsampleFloats. Longer rows are reduced by
     * mapping each source index i to round(i*(n-1)/(len-1)) and keeping the smallest value for row
     * 0 and the largest for row 1. With len 5 and n 3, indices 0 to 4 land in buckets 0,1,1,2,2.
     */
    public static void resampleEnvelope(final float[][] array, final int n) {
        final float[] first = array[0];
        // When the lengths already agree, both rows are left untouched.
        if (first.length == n) {
            return;
        }
        if (first.length < n) {
            array[0] = downsampleFloats(first, n);
            array[1] = downsampleFloats(array[1], n);
            return;
        }
        final float[] array2 = new float[n];
        final double n2 = n - 1;
        final double n3 = 1.0 / (first.length - 1) * n2;
        // Filling with the largest float lets any real sample win the comparison, so every bucket
        // that receives a sample ends with that bucket's true minimum.
        Arrays.fill(array2, Float.MAX_VALUE);
        for (int i = 0; i < first.length; ++i) {
            final int n4 = (int)(i * n3 + 0.5);
            final float n5 = first[i];
            if (n5 < array2[n4]) {
                array2[n4] = n5;
            }
        }
        array[0] = array2;
        final float[] second = array[1];
        final float[] array3 = new float[n];
        final double n6 = 1.0 / (second.length - 1) * n2;
        // Mirror of the minimum pass. It uses -Float.MAX_VALUE, not Float.MIN_VALUE, which is the
        // smallest positive float and would hide negative maxima.
        Arrays.fill(array3, -Float.MAX_VALUE);
        for (int j = 0; j < second.length; ++j) {
            final int n7 = (int)(j * n6 + 0.5);
            final float n8 = second[j];
            if (n8 > array3[n7]) {
                array3[n7] = n8;
            }
        }
        array[1] = array3;
    }
    /**
     * Builds a min/max envelope of n buckets from raw samples: row 0 gets each bucket's lowest
     * sample and row 1 its highest, using the same rounded index mapping as resampleEnvelope. For
     * n 2 and samples {0.2, -0.4, 0.6}, the buckets are {0.2} and {-0.4, 0.6}, giving rows {0.2,
     * -0.4} and {0.2, 0.6}.
     */
    public static float[][] buildEnvelope(float[] samples, final int n) {
        // Fewer samples than buckets are first stretched to exactly n, so the scale becomes 1 and
        // every bucket gets one sample.
        if (samples.length < n) {
            samples = downsampleFloats(samples, n);
        }
        final float[][] array = (float[][])Array.newInstance(Float.TYPE, new int[] { 2, n });
        final float n2 = 1.0f / (samples.length - 1) * (n - 1);
        for (int i = 0; i < n; ++i) {
            // Starting at 1 and -1 rather than at the float extremes assumes samples lie in [-1,
            // 1]. A bucket whose samples are all above 1 keeps 1 as its minimum.
            array[0][i] = 1.0f;
            array[1][i] = -1.0f;
        }
        for (int i = 0; i < samples.length; ++i) {
            final int n5 = (int)(i * n2 + 0.5f);
            if (samples[i] < array[0][n5]) {
                array[0][n5] = samples[i];
            }
            if (samples[i] > array[1][n5]) {
                array[1][n5] = samples[i];
            }
        }
        return array;
    }
    /**
     * Picks array[(int)(i*len/newLength)] for each output slot. It shrinks by skipping and, when
     * newLength is larger, stretches by repeating: length 4 to 2 keeps indices 0 and 2, and length
     * 2 to 4 reads indices 0,0,1,1. An empty array is returned as is, whatever newLength is.
     */
    public static float[] downsampleFloats(final float[] array, final int newLength) {
        if (array.length > 0) {
            final float[] copy = new float[newLength];
            final double n = (double) array.length / newLength;
            for (int i = 0; i < newLength; ++i) {
                copy[i] = array[(int)(i * n)];
            }
            return copy;
        }
        return array;
    }
    /**
     * Resolves a theme attribute with references followed, so an attribute pointing at another
     * resource yields the final value. Returns null when the theme does not define the attribute.
     */
    public static TypedValue resolveThemeAttribute(final Context context, final int n) {
        final TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(n, typedValue, true)) {
            return typedValue;
        }
        return null;
    }
    /**
     * Reads a boolean theme attribute. Type 18 is TypedValue's boolean type; any other type, or a
     * missing attribute, yields defaultValue.
     */
    public static boolean resolveThemeBoolean(final Context context, final int n, final boolean defaultValue) {
        final TypedValue resolveThemeAttribute = resolveThemeAttribute(context, n);
        boolean data = defaultValue;
        if (resolveThemeAttribute != null) {
            if (resolveThemeAttribute.type != 18) {
                data = defaultValue;
            }
            else {
                data = (resolveThemeAttribute.data != 0);
            }
        }
        return data;
    }
    /**
     * Same lookup as resolveThemeAttribute, but a missing attribute is an error whose message
     * names the caller s and the attribute's resource name.
     */
    public static TypedValue requireThemeAttribute(final int n, final Context context, final String s) {
        final TypedValue resolveThemeAttribute = resolveThemeAttribute(context, n);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", s, context.getResources().getResourceName(n)));
    }
    /**
     * Tries renameTo first, so on success the data is moved and the source no longer exists at its
     * old path. Only when renaming fails are the bytes copied and the source kept. Paths that are
     * equal ignoring case count as the same file and return true with nothing done. Any I/O error
     * is logged and returns false, possibly after target was partly written.
     */
    public static boolean copyFile(final File source, final File target) {
        try {
            if (source.getAbsolutePath().equalsIgnoreCase(target.getAbsolutePath())) {
                return true;
            }
            if (source.renameTo(target)) {
                return true;
            }
            try (final FileInputStream fileInputStream = new FileInputStream(source);
                 final FileOutputStream fileOutputStream = new FileOutputStream(target)) {
            final FileChannel channel = fileInputStream.getChannel();
            final FileChannel channel2 = fileOutputStream.getChannel();
            final byte[] b = new byte[8192];
            final ByteBuffer wrap = ByteBuffer.wrap(b);
            while (true) {
                // The buffer is rewound straight after each read, so its position is back at 0 for
                // either the write or the next read.
                final int read = channel.read(wrap);
                ((Buffer) wrap).rewind();
                // read is -1 at end of file. Returning here closes the channels and streams
                // explicitly, before try-with-resources closes the streams again.
                if (read <= 0) {
                    channel.close();
                    channel2.close();
                    fileOutputStream.close();
                    fileInputStream.close();
                    return true;
                }
                // A short read writes only the filled prefix; writing the whole buffer would
                // append stale bytes from the previous chunk.
                if (read < 8192) {
                    channel2.write(ByteBuffer.wrap(b, 0, read));
                }
                else {
                    channel2.write(wrap);
                }
                ((Buffer) wrap).rewind();
            }
            }
        }
        catch (final Exception ex) {
            ErrorLogger.log(ex, "g8uj2jges");
            return false;
        }
    }
    /**
     * Tints a drawable with one color and treats 0 as no tint. API 21 uses a SRC_IN color filter;
     * later versions use setTint and setTintList(null). A fully transparent tint therefore can't
     * be applied, because passing 0 clears any tint.
     */
    public static void setDrawableTint(final Drawable drawable, final int colorFilter) {
        final boolean b = colorFilter != 0;
        if (Build.VERSION.SDK_INT == 21) {
            if (b) {
                drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN);
            }
            else {
                drawable.setColorFilter(null);
            }
        }
        else if (b) {
            drawable.setTint(colorFilter);
        }
        else {
            drawable.setTintList(null);
        }
    }
    /**
     * Mixes interleaved stereo down to mono by averaging each left/right pair: {0.2, 0.4, -1, 1}
     * becomes {0.3, 0}. An odd trailing sample is dropped.
     */
    public static float[] averagePairs(final float[] array) {
        final int n = array.length >> 1;
        final float[] array2 = new float[n];
        for (int i = 0, j = 0; i < n; ++i, j += 2) {
            array2[i] = (array[j] + array[j + 1]) * 0.5f;
        }
        return array2;
    }
    /**
     * Counterpart of wrapException. If o is a WrappedException2, its stored throwable is thrown,
     * unchecked even when it is a checked exception. Any other value, including null, returns
     * normally.
     */
    public static final void rethrowFailure(final Object o) {
        try {
            if (o instanceof WrappedException2) {
                throw ((WrappedException2)o).exception;
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Copies n2 bytes, starting at position n of the source, into the destination in slices of at
     * most 64 KiB. Each step advances by what transferTo actually moved, since it may move less
     * than asked. An exception is logged and ends the copy early with no signal to the caller.
     */
    public static void transferChannel(final FileChannel fileChannel, long n, long n2, final FileChannel fileChannel2) {
        while (n2 > 0L) {
            try {
                final long min = Math.min(65536L, n2);
                final long transferTo = fileChannel.transferTo(n, min, fileChannel2);
                n += transferTo;
                n2 -= transferTo;
            }
            catch (final Exception ex) {
                ErrorLogger.log(ex, "nnbiwj45");
                break;
            }
        }
    }
    /**
     * Converts n bytes of source audio described by p into audioObject's format, one chunk at a
     * time. Each chunk's bytes become floats at the source bit depth, the Resampler stretches
     * them, the channel count is converted, and the floats go back to bytes at the target depth.
     * The source is always read from its start. Errors are logged, not thrown, so a failure leaves
     * partial output.
     */
    public static void resampleAudioFile(final FileChannel fileChannel, final AudioObject p, final FileChannel channel, final AudioObject audioObject, long n) {
        try {
            fileChannel.position(0L);
            // The clip is written at the output's current position. The resampling ratio is the
            // target sample count over the source sample count, so 88200 over 44100 gives 2.0.
            final Resampler resampler = new Resampler(p.getSampleCount(), p.getChannels(), audioObject.getSampleCount() / (double)p.getSampleCount());
            // Chunks hold a whole number of frames, so no sample is split between reads. For
            // 16-bit stereo, frames of 4 bytes keep 8192; for 24-bit stereo, frames of 6 bytes
            // give 8192 - 2 = 8190.
            final int chunk = 8192 - 8192 % (p.bitsPerSample / 8 * p.getChannels());
            ByteBuffer wrap = ByteBuffer.allocate(chunk);
            while (n > 0L) {
                ((Buffer) wrap).rewind();
                final int read = fileChannel.read(wrap);
                // A short final read narrows the view so that only the bytes actually read are
                // converted.
                if (read < chunk) {
                    wrap = ByteBuffer.wrap(wrap.array(), 0, read);
                }
                final byte[] bytes = Arrays.copyOf(wrap.array(), read);
                final int bitsIn = p.bitsPerSample;
                final int channelsIn = p.getChannels();
                final int bitsOut = audioObject.bitsPerSample;
                final int channelsOut = audioObject.getChannels();
                channel.write(ByteBuffer.wrap(SampleConverter.floatsToBytes(SampleConverter.convertChannels(resampler.resample(SampleConverter.bytesToFloats(bytes, bitsIn)), channelsIn, channelsOut), bitsOut)));
                // n counts source bytes, not output bytes; the output can be larger or smaller
                // after resampling and channel changes.
                n -= read;
            }
        }
        catch (final Exception ex) {
            ErrorLogger.log(ex, "ka9vk3n11");
        }
    }
    /**
     * Converts a JSONObject to a Bundle recursively. Booleans, doubles, ints, longs and strings
     * map to the matching put call, nested objects become nested Bundles, and arrays become typed
     * arrays chosen by their first non-null element. Null input returns null. Unsupported values
     * are logged and skipped, so the Bundle may hold fewer keys than the object.
     */
    public static Bundle jsonToBundle(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        final Iterator<String> keys = jsonObject.keys();
        final Bundle bundle = new Bundle();
        while (keys.hasNext()) {
            final String s = keys.next();
            final Object opt = jsonObject.opt(s);
            // opt returns Java null only for absent keys. An explicit JSON null comes back as
            // JSONObject.NULL and reaches the unsupported-type log below.
            if (opt == null) {
                continue;
            }
            if (opt instanceof Boolean) {
                bundle.putBoolean(s, (boolean)opt);
            }
            else {
                if (opt instanceof Double) {
                    bundle.putDouble(s, (double)opt);
                    continue;
                }
                if (opt instanceof Integer) {
                    bundle.putInt(s, (int)opt);
                }
                else {
                    if (opt instanceof Long) {
                        bundle.putLong(s, (long)opt);
                        continue;
                    }
                    if (opt instanceof String) {
                        bundle.putString(s, (String)opt);
                    }
                    else if (opt instanceof JSONArray) {
                        final JSONArray jsonArray = (JSONArray)opt;
                        // Empty arrays are dropped without a log, since there is no element to
                        // pick a type from.
                        if (jsonArray.length() == 0) {
                            continue;
                        }
                        final int length = jsonArray.length();
                        Object opt2 = null;
                        // The first non-null element decides the array type for every element, so
                        // [null, 3, 4.5] becomes a double array.
                        for (int i = 0; i < length && opt2 == null; ++i) {
                            if (!jsonArray.isNull(i)) {
                                opt2 = jsonArray.opt(i);
                            }
                        }
                        if (opt2 == null) {
                            AdLog.logError("Expected JSONArray with at least 1 non-null element for key:" + s);
                        }
                        else if (opt2 instanceof JSONObject) {
                            // Null elements stay null in the Bundle array. Non-object elements
                            // also give null, because optJSONObject returns null for them.
                            final Bundle[] array = new Bundle[length];
                            for (int j = 0; j < length; ++j) {
                                Bundle jsonToBundle;
                                if (jsonArray.isNull(j)) {
                                    jsonToBundle = null;
                                }
                                else {
                                    jsonToBundle = jsonToBundle(jsonArray.optJSONObject(j));
                                }
                                array[j] = jsonToBundle;
                            }
                            bundle.putParcelableArray(s, array);
                        }
                        else if (opt2 instanceof Number) {
                            // Every number becomes a double, so integers lose their type. A null
                            // or non-numeric element becomes NaN through optDouble.
                            final double[] array2 = new double[jsonArray.length()];
                            for (int k = 0; k < length; ++k) {
                                array2[k] = jsonArray.optDouble(k);
                            }
                            bundle.putDoubleArray(s, array2);
                        }
                        else if (opt2 instanceof CharSequence) {
                            final String[] array3 = new String[length];
                            for (int l = 0; l < length; ++l) {
                                String optString;
                                if (jsonArray.isNull(l)) {
                                    optString = null;
                                }
                                else {
                                    // optString turns a non-string element into its string form,
                                    // so ["a", 1] gives {"a", "1"}.
                                    optString = jsonArray.optString(l);
                                }
                                array3[l] = optString;
                            }
                            bundle.putStringArray(s, array3);
                        }
                        else if (opt2 instanceof Boolean) {
                            final boolean[] array4 = new boolean[length];
                            for (int n = 0; n < length; ++n) {
                                // Elements that can't be read as booleans give false.
                                array4[n] = jsonArray.optBoolean(n);
                            }
                            bundle.putBooleanArray(s, array4);
                        }
                        else {
                            AdLog.logError("JSONArray with unsupported type " + opt2.getClass().getCanonicalName() + " for key:" + s);
                        }
                    }
                    else if (opt instanceof JSONObject) {
                        bundle.putBundle(s, jsonToBundle((JSONObject)opt));
                    }
                    else {
                        AdLog.logError("Unsupported type for key:" + s);
                    }
                }
            }
        }
        return bundle;
    }
    /**
     * Returns the first element the SetIterator yields over the pair's two sets, or s when it
     * yields nothing.
     */
    public static Object firstOrDefault(final SetPair setPair, final String s) {
        final Set first = setPair.first;
        final Set second = setPair.second;
        final SetIterator p = new SetIterator(first, second);
        if (p.hasNext()) {
            return p.next();
        }
        return s;
    }
    /**
     * Lowercases ASCII letters only and leaves other characters alone. It scans until the first
     * uppercase letter and only then copies, so a string with no uppercase ASCII is returned as
     * the same instance with no allocation.
     */
    public static String toLowerAscii(final String s) {
        final int length = s.length();
        for (int i = 0; i < length; ++i) {
            if (isUpperAscii(s.charAt(i))) {
                final char[] charArray = s.toCharArray();
                while (i < length) {
                    final char c = charArray[i];
                    if (isUpperAscii(c)) {
                        // XOR with 0x20 flips bit 5, which maps 'A' (65) to 'a' (97). It is
                        // applied only to characters already checked to be uppercase.
                        charArray[i] = (char)(c ^ '\u0020');
                    }
                    ++i;
                }
                return String.valueOf(charArray);
            }
        }
        return s;
    }
    /**
     * Reverses toString for kind 21: Base64 text with default flags is decoded and read as one
     * serialized object, cast to HashMap. Empty or null input returns null, and so do a class
     * outside snapshotClassNames or any read failure, after a log entry.
     */
    public static HashMap decodeMap(final String s) {
        try {
            if (!TextUtils.isEmpty((CharSequence)s)) {
                final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s.getBytes(), 0))) {
                    @Override
                    protected Class<?> resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        // Rejecting here stops deserialization before any instance of the named
                        // class is created. InvalidClassException is an IOException, so it is
                        // caught below and turned into null.
                        if (!snapshotClassNames.contains(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "unexpected class in snapshot");
                        }
                        return super.resolveClass(desc);
                    }
                };
                try {
                    return (HashMap)in.readObject();
                }
                finally {
                    in.close();
                }
            }
        }
        catch (IOException ex) {
            Log.d("yb3", "decode object failure");
        }
        catch (ClassNotFoundException ex2) {
            Log.d("yb3", "decode object failure");
        }
        return null;
    }
    /**
     * Picks a helper for format code n. A NativeAudioHelper is returned only when feature flags
     * are on and the flag for n's group is true. Every other case, including codes outside the
     * listed groups, yields NoopAudioHelper. For n 4 the group index is 2, read from
     * primaryFormatsFlag.
     */
    public static AdRequestBuilder createFeatureHelper(final Context context, final int n) {
        if (FeatureFlags.isEnabled()) {
            // Groups are keyed on n minus 2, so n 22 and 23 use extendedFormatsFlag and n 7 uses
            // singleFormatFlag.
            final int type = n - 2;
            boolean b2;
            if (type == 20 || type == 21) {
                b2 = (Boolean)FlagRegistry.extendedFormatsFlag.get();
            }
            else {
                switch (type) {
                    case 2:
                    case 3:
                    case 6:
                    case 7:
                    case 8: {
                        b2 = (Boolean)FlagRegistry.primaryFormatsFlag.get();
                        break;
                    }
                    case 4:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13: {
                        b2 = (Boolean)FlagRegistry.secondaryFormatsFlag.get();
                        break;
                    }
                    case 5: {
                        b2 = (Boolean)FlagRegistry.singleFormatFlag.get();
                        break;
                    }
                    default: {
                        return new NoopAudioHelper();
                    }
                }
            }
            if (b2) {
                return new NativeAudioHelper(context, n);
            }
        }
        return new NoopAudioHelper();
    }
    /**
     * On API 31 and above, looks for emulator markers in the build fingerprint or the hardware
     * name. On older versions it only checks whether the device name starts with generic.
     */
    public static boolean isEmulator() {
        if (Build.VERSION.SDK_INT >= 31) {
            final String fingerprint = Build.FINGERPRINT;
            return fingerprint.contains("generic") || fingerprint.contains("emulator") || Build.HARDWARE.contains("ranchu");
        }
        return Build.DEVICE.startsWith("generic");
    }
    /**
     * A compare-and-set that tolerates spurious failure. It retries as long as the field still
     * holds o, and returns false only after another thread has replaced o with a different value.
     */
    public static boolean compareAndSetField(final AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, final TaskHolder taskHolder, final Object o, final Object o2) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(taskHolder, o, o2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(taskHolder) == o);
        return false;
    }
    /**
     * Shifts a 16-byte block left by one bit, carrying each byte's top bit into the byte before
     * it. When the block's first bit was set, it XORs 0x87 into the last byte. Any other length
     * throws IllegalArgumentException.
     */
    public static byte[] multiplyByX(final byte[] array) {
        if (array.length == 16) {
            final byte[] array2 = new byte[16];
            for (byte b = 0; b < 16; ++b) {
                // Adding a byte to itself doubles it; the mask clears bit 0 so that the carry from
                // the next byte can be ORed in.
                array2[b] = (byte)(array[b] + array[b] & 0xFE);
                if (b < 15) {
                    array2[b] |= (byte)(array[b + 1] >> 7 & 0x1);
                }
            }
            // array[0] >> 7 sign-extends to all ones when the top bit is set and to zero
            // otherwise, so the mask yields 0x87 or 0 without a branch.
            array2[15] ^= (byte)(array[0] >> 7 & 0x87);
            return array2;
        }
        throw new IllegalArgumentException("value must be a block.");
    }
    /**
     * Reads an integer from an atom: a 4-byte size, then a 4-byte type that must match the
     * expected constant, 8 more skipped bytes, and finally size - 16 payload bytes, 16 being those
     * headers. Payloads of 1 to 3 bytes are read unsigned, and a 4-byte payload only when its top
     * bit is clear. Anything else logs and returns -1, which createUint8Attribute treats as
     * failure.
     */
    public static int readIntAtom(final ByteReader byteReader) {
        final int int1 = byteReader.readInt();
        if (byteReader.readInt() == 1684108385) {
            byteReader.skip(8);
            final int n = int1 - 16;
            if (n == 1) {
                return byteReader.readUint8();
            }
            if (n == 2) {
                return byteReader.readUint16();
            }
            if (n == 3) {
                return byteReader.readUint24();
            }
            // The top-bit check keeps results non-negative, because values of 0x80000000 and above
            // would read as negative and look like the failure value.
            if (n == 4 && (byteReader.data[byteReader.position] & 0x80) == 0x0) {
                return byteReader.readInt32();
            }
        }
        MediaLog.warn("MetadataUtil", "Failed to parse data atom to int");
        return -1;
    }
    /**
     * ASCII-only uppercase counterpart of toLowerAscii, with the same copy-on-first-change
     * behavior.
     */
    public static String toUpperAscii(final String s) {
        final int length = s.length();
        for (int i = 0; i < length; ++i) {
            final char char1 = s.charAt(i);
            if (char1 >= 'a' && char1 <= 'z') {
                final char[] charArray = s.toCharArray();
                while (i < length) {
                    final char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char)(c ^ '\u0020');
                    }
                    ++i;
                }
                return String.valueOf(charArray);
            }
        }
        return s;
    }
    /**
     * Parses an AAC AudioSpecificConfig from bitReader: object type, sampling rate and channel
     * configuration. When b is set, it also reads the GASpecificConfig fields needed to reject
     * unsupported streams. The codec string is formed from the first object type read, before
     * types 5 and 29 are handled. Returns the codec, the rate and a channel count looked up in
     * channelConfigs.
     */
    public static AudioConfig parseAacConfig(final BitReader bitReader, final boolean b) throws MalformedDataException {
        int n = bitReader.readBits(5);
        // 31 is an escape: six more bits follow and the type is 32 plus them, so escape then 2
        // gives type 34.
        if (n == 31) {
            n = bitReader.readBits(6) + 32;
        }
        int sampleRate = readSampleRate(bitReader);
        int bits = bitReader.readBits(4);
        final String codecString = ReflectionHelper.codecString("mp4a.40.", n);
        int extensionType = 22;
        // For types 5 and 29, the rate just read is replaced by a second rate field and the type
        // is read again. The channel configuration is read again only when that new type is 22.
        if (n == 5 || n == 29) {
            sampleRate = readSampleRate(bitReader);
            final int bits3 = bitReader.readBits(5);
            n = bits3 == 31 ? bitReader.readBits(6) + 32 : bits3;
            if (n == 22) {
                bits = bitReader.readBits(4);
            }
        }
        if (b) {
            int epConfig = 3;
            // Types 1 to 4, 6, 7, 17 and 19 to 23 pass; any other type throws
            // MalformedDataException.
            if (n != 1 && n != 2 && n != 3 && n != 4 && n != 6 && n != 7 && n != 17) {
                switch (n) {
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        break;
                    default: {
                        throw MalformedDataException.malformed("Unsupported audio object type: " + n);
                    }
                }
            }
            // A set frameLengthFlag is only warned about, and parsing continues.
            if (bitReader.readBit()) {
                MediaLog.warn("AacUtil", "Unexpected frameLengthFlag = 1");
            }
            // When dependsOnCoreCoder is set, the 14-bit core coder delay is skipped.
            if (bitReader.readBit()) {
                bitReader.skipBits(14);
            }
            final boolean bit = bitReader.readBit();
            // Channel configuration 0 is not supported and throws UnsupportedOperationException
            // rather than MalformedDataException.
            if (bits == 0) {
                throw new UnsupportedOperationException();
            }
            if (n != 6) {
                if (n == 20) {
                    n = 20;
                    bitReader.skipBits(3);
                }
            }
            else {
                bitReader.skipBits(3);
            }
            if (bit) {
                if (n == 22) {
                    bitReader.skipBits(16);
                }
                else {
                    extensionType = n;
                }
                if (extensionType == 17 || extensionType == 19 || extensionType == 20 || extensionType == 23) {
                    bitReader.skipBits(3);
                }
                bitReader.skipBits(1);
            }
            // For types 17 and 19 to 23, the 2-bit epConfig is checked. A value of 2 throws with
            // epConfig 2, a value of 3 reaches the same throw with the initial 3, and 0 or 1 break
            // out so parsing continues.
            switch (n) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23: {
                    final int bits4 = bitReader.readBits(2);
                    if (bits4 != 2) {
                        if (bits4 != 3) {
                            break;
                        }
                    }
                    else {
                        epConfig = bits4;
                    }
                    throw MalformedDataException.malformed("Unsupported epConfig: " + epConfig);
                }
                default:
                    break;
            }
        }
        // bits is 4 bits wide, so the index always falls inside the 16-entry table.
        final int n3 = FileUtils.channelConfigs[bits];
        if (n3 == -1) {
            throw MalformedDataException.fromRuntime(null, null);
        }
        return new AudioConfig(codecString, sampleRate, n3);
    }
    /**
     * Below API 33, POST_NOTIFICATIONS is answered from whether notifications are enabled,
     * returning 0 for granted and -1 for denied, the platform's permission result codes. Every
     * other case asks the context about this process's pid and uid.
     */
    public static int checkPermissionCompat(final Context context, final String s) {
        if (s == null) {
            throw new NullPointerException("permission must be non-null");
        }
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals((CharSequence)"android.permission.POST_NOTIFICATIONS", (CharSequence)s)) {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return 0;
            }
            return -1;
        }
        return context.checkPermission(s, android.os.Process.myPid(), android.os.Process.myUid());
    }
    /**
     * Builds the helper through createFeatureHelper and configures it only when it is a
     * NativeAudioHelper. init is called first; then the timeout is set, the extras from zzm.s are
     * copied in, and zzm.v becomes the version when it matches the version pattern.
     */
    public static AdRequestBuilder createConfiguredHelper(final Context context, final int n, final int audioTimeout, final zzm zzm) {
        final AdRequestBuilder feature = createFeatureHelper(context, n);
        if (feature instanceof NativeAudioHelper) {
            final NativeAudioHelper ir = (NativeAudioHelper)feature;
            ir.init();
            ir.setTimeout(audioTimeout);
            final Bundle s = zzm.s;
            final String v = zzm.v;
            ir.setRequestExtras(BundleUtils.copyBundle(s));
            boolean b;
            // An empty version is never used. A non-empty one must match the whole pattern, since
            // Pattern.matches anchors at both ends.
            if (TextUtils.isEmpty((CharSequence)v)) {
                b = false;
            }
            else {
                final PatternKey versionPattern = PatternFlags.versionPattern;
                b = Pattern.matches((String)SharedComponents.INSTANCE.tertiary.get(versionPattern), (CharSequence)v);
            }
            if (b) {
                ir.setVersion(v);
            }
        }
        return feature;
    }
    /**
     * Returns the array value closest to n. The <= comparison lets a later value win ties: with
     * {44100, 48000} and n 46050, both are 1950 away and 48000 is returned. An empty array returns
     * 0.
     */
    public static int nearestValue(final int[] array, final int n) {
        int closestDistance = Integer.MAX_VALUE;
        int closest = 0;
        for (final int value : array) {
            final int abs = Math.abs(value - n);
            if (abs <= closestDistance) {
                closest = value;
                closestDistance = abs;
            }
        }
        return closest;
    }
    public static ExtensionLookup loadExtensionRegistry() {
        final ClassLoader classLoader = FileUtils.class.getClassLoader();
        String loaderName;
        if (!ExtensionLookup.class.equals(ExtensionLookup.class)) {
            if (!ExtensionLookup.class.getPackage().equals(FileUtils.class.getPackage())) {
                throw new IllegalArgumentException(ExtensionLookup.class.getName());
            }
            loaderName = ExtensionLookup.class.getPackage().getName() + ".BlazeGenerated" + ExtensionLookup.class.getSimpleName() + "Loader";
        }
        else {
            loaderName = "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader";
        }
        try {
            final Class<?> loaderClass = Class.forName(loaderName, true, classLoader);
            try {
                ReflectionHelper.failCast(loaderClass.getConstructor(new Class[0]).newInstance(new Object[0]));
            }
            catch (NoSuchMethodException cause) {
                throw new IllegalStateException(cause);
            }
            catch (InstantiationException cause) {
                throw new IllegalStateException(cause);
            }
            catch (IllegalAccessException cause) {
                throw new IllegalStateException(cause);
            }
            catch (InvocationTargetException cause) {
                throw new IllegalStateException(cause);
            }
        }
        catch (ClassNotFoundException notFound) {
            Iterator<FileUtils> iterator;
            try {
                iterator = Arrays.<FileUtils>asList(new FileUtils[0]).iterator();
            }
            catch (Throwable t) {
                throw new ServiceConfigurationError(t.getMessage(), t);
            }
            final ArrayList<Object> list = new ArrayList<Object>();
            while (iterator.hasNext()) {
                try {
                    if (iterator.next() != null) {
                        throw new ClassCastException();
                    }
                }
                catch (ServiceConfigurationError serviceConfigurationError) {
                    Logger.getLogger(ExtensionLogger.class.getName()).logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load", "Unable to load " + ExtensionLookup.class.getSimpleName(), (Throwable)serviceConfigurationError);
                    continue;
                }
                throw null;
            }
            if (list.size() == 1) {
                return (ExtensionLookup)list.get(0);
            }
            if (list.size() == 0) {
                return null;
            }
            try {
                return (ExtensionLookup)ExtensionLookup.class.getMethod("combine", Collection.class).invoke(null, list);
            }
            catch (NoSuchMethodException cause) {
                throw new IllegalStateException(cause);
            }
            catch (IllegalAccessException cause) {
                throw new IllegalStateException(cause);
            }
            catch (InvocationTargetException cause) {
                throw new IllegalStateException(cause);
            }
        }
        throw null;
    }
    public static boolean containsIgnoreCase(final String s, final String[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            if (s.equalsIgnoreCase(array[i])) {
                return true;
            }
        }
        return false;
    }
    /**
     * Builds a numeric metadata entry from an integer atom. With b2 set, any positive value is
     * clamped to 1, while 0 stays 0. b selects zzagq carrying the number as text; otherwise zzagb
     * is built with "und" as its first argument. A failed read (-1) logs the atom type name and
     * returns null.
     */
    public static zzagh createUint8Attribute(final int n, final String s, final ByteReader byteReader, final boolean b, final boolean b2) {
        int index = readIntAtom(byteReader);
        if (b2) {
            index = Math.min(1, index);
        }
        if (index >= 0) {
            if (b) {
                return new zzagq(s, null, TextValues.of(Integer.toString(index)));
            }
            return new zzagb("und", s, Integer.toString(index));
        }
        else {
            MediaLog.warn("MetadataUtil", "Failed to parse uint8 attribute: ".concat(BaseBuffer.typeName(n)));
            return null;
        }
    }
    /**
     * Copies all of source over target through transferChannel; opening target truncates it.
     * Errors, including those swallowed inside transferChannel, reach the caller only as log
     * entries.
     */
    public static void copyFileChannel(final File source, final File target) {
        try (final FileChannel channel = new FileInputStream(source).getChannel();
             final FileChannel channel2 = new FileOutputStream(target).getChannel()) {
            transferChannel(channel, 0L, channel.size(), channel2);
            channel.close();
            channel2.close();
        }
        catch (final Exception ex) {
            ErrorLogger.log(ex, "hbrjebisvuhr3");
        }
    }
    /**
     * Appends every element of jsonArray to list as a string, creating list when it is null. A
     * null jsonArray leaves the list unchanged.
     */
    public static List jsonArrayToList(final JSONArray jsonArray, ArrayList<String> list) throws JSONException {
        if (list == null) {
            list = new ArrayList<String>();
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                list.add(jsonArray.getString(i));
            }
        }
        return list;
    }
    /**
     * Packages t so it can travel as an ordinary value; rethrowFailure throws it again. t must not
     * be null.
     */
    public static final WrappedException2 wrapException(final Throwable t) {
        Preconditions2.checkNotNull(t, "exception");
        return new WrappedException2(t);
    }
    /**
     * Removes every element from index n up to but not including n2. Above n2 it removes only the
     * elements filter matches, and the element at n2 itself is kept. Both passes walk downward, so
     * a removal never shifts an index still to be visited. With size 6, n 1 and n2 3, indices 5
     * and 4 are tested, then 2 and 1 are removed.
     */
    public static void removeIfInRange(final List list, final ElementFilter filter, final int n, int n2) {
        int size = list.size();
        while (--size > n2) {
            if (filter.matches(list.get(size))) {
                list.remove(size);
            }
        }
        while (--n2 >= n) {
            list.remove(n2);
        }
    }
    /**
     * A null drawable gives null. With a tint list, the unwrapped drawable is mutated and given
     * tintMode when one is passed. Below API 23 without a tint list, the drawable is mutated so
     * that later changes stay off other drawables sharing its state.
     */
    public static Drawable tintDrawable(final Drawable drawable, final ColorStateList tintList, final PorterDuff.Mode tintMode) {
        final boolean b = Build.VERSION.SDK_INT < 23;
        if (drawable == null) {
            return null;
        }
        if (tintList != null) {
            final Drawable mutate = ArrayUtils.unwrap(drawable).mutate();
            if (tintMode != null) {
                mutate.setTintMode(tintMode);
            }
            return mutate;
        }
        if (b) {
            drawable.mutate();
        }
        return drawable;
    }
    /**
     * Compares two sequences ignoring ASCII case only. Where characters differ, both are ORed with
     * 0x20 and offset from 'a', and they match only if that offset is below 26 and equal for both.
     * 'A' and 'a' both give 0. '@' and '`' both wrap to 0xFFFF and are rejected, so non-letters
     * must match exactly.
     */
    public static boolean equalsIgnoreCaseAscii(final CharSequence charSequence, final CharSequence charSequence2) {
        final int length = charSequence.length();
        if (charSequence == charSequence2) {
            return true;
        }
        if (length != charSequence2.length()) {
            return false;
        }
        for (int i = 0; i < length; ++i) {
            final char char1 = charSequence.charAt(i);
            final char char2 = charSequence2.charAt(i);
            if (char1 != char2) {
                final char letterIndex = (char)((char1 | 0x20) - 'a');
                if (letterIndex >= '\u001a' || letterIndex != (char)((char2 | 0x20) - 'a')) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Splits interleaved stereo into two rows, even indices to row 0 and odd indices to row 1; an
     * odd trailing sample is dropped.
     */
    public static float[][] splitStereo(final float[] array) {
        final int n = array.length >> 1;
        final float[][] array2 = (float[][])Array.newInstance(Float.TYPE, new int[] { 2, n });
        int i = 0;
        int n2 = 0;
        while (i < n) {
            array2[0][i] = array[n2];
            array2[1][i] = array[n2 + 1];
            n2 += 2;
            ++i;
        }
        return array2;
    }
    /**
     * Reads the 4-bit sampling-frequency index. 15 means a 24-bit rate follows directly, 0 to 12
     * index samplingRates (4 gives 44100), and 13 or 14 throw.
     */
    public static int readSampleRate(final BitReader bitReader) throws MalformedDataException {
        final int bits = bitReader.readBits(4);
        if (bits == 15) {
            // The explicit rate needs 24 more bits; checking first reports a truncated header as
            // malformed.
            if (bitReader.bitsLeft() < 24) {
                throw MalformedDataException.fromRuntime(null, "AAC header insufficient data");
            }
            return bitReader.readBits(24);
        }
        else {
            if (bits < 13) {
                return FileUtils.samplingRates[bits];
            }
            throw MalformedDataException.fromRuntime(null, "AAC header wrong Sampling Frequency Index");
        }
    }
    /**
     * Pads to at least eight digits with Locale.US so the digits stay ASCII: 42 gives 00000042.
     * Longer numbers are not cut.
     */
    public static String formatZeroPadded(final long n) {
        return String.format(Locale.US, "%08d", n);
    }
    /**
     * Reads an index/count pair such as track 3 of 12 from an atom at least 22 bytes long. After
     * the size, the type and 10 skipped bytes come two 16-bit values. Index 3 with count 12 gives
     * "3/12", and count 0 gives "3". Index 0 fails like a bad header, logging and returning null.
     */
    public static zzagq createIndexCountAttribute(final int n, final String s, final ByteReader byteReader) {
        final int int1 = byteReader.readInt();
        if (byteReader.readInt() == 1684108385 && int1 >= 22) {
            byteReader.skip(10);
            final int uint16 = byteReader.readUint16();
            if (uint16 > 0) {
                String s2 = "" + uint16;
                final int uint17 = byteReader.readUint16();
                if (uint17 > 0) {
                    s2 = s2 + "/" + uint17;
                }
                return new zzagq(s, null, TextValues.of(s2));
            }
        }
        MediaLog.warn("MetadataUtil", "Failed to parse index/count attribute: ".concat(BaseBuffer.typeName(n)));
        return null;
    }
    /**
     * Builds an AudioRecord from preferences. It uses the mic source, the rate from getSampleRate,
     * and channel mask 12 with record_stereo or 16 without. The encoding is 4 only when
     * enable_floating_point and floatEnabled are both true, else 2. The buffer is the platform
     * minimum for those settings. For the Bluetooth source it first routes input to a device of
     * type 7 on API 31 and above, or starts SCO before that; cleanUp undoes this.
     */
    public static RecordingSession createAudioRecorder(final Context context) {
        final MicSource micSource = getMicSource(context);
        if (micSource == MicSource.BLUETOOTH) {
            final AudioManager audioManager = (AudioManager)context.getSystemService("audio");
            if (audioManager != null) {
                if (Build.VERSION.SDK_INT >= 31) {
                    // Only the first matching device is chosen. If none is found, recording
                    // proceeds on the default route.
                    for (final AudioDeviceInfo audioDeviceInfo : audioManager.getAvailableCommunicationDevices()) {
                        if (audioDeviceInfo.getType() == 7) {
                            AndroidCompat.setCommunicationDevice(audioManager, audioDeviceInfo);
                            break;
                        }
                    }
                }
                else {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.startBluetoothSco();
                }
            }
        }
        final int sampleRate = getSampleRate();
        int n2;
        if (new AppPreferences(context).prefs.getBoolean("record_stereo", false)) {
            n2 = 12;
        }
        else {
            n2 = 16;
        }
        int n3;
        // Both conditions are needed, so the preference alone can't switch on float recording.
        if (new AppPreferences(context).prefs.getBoolean("enable_floating_point", false) && FileUtils.floatEnabled) {
            n3 = 4;
        }
        else {
            n3 = 2;
        }
        final int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, n2, n3);
        return new RecordingSession(new AudioRecord(micSource.audioSource, sampleRate, n2, n3, minBufferSize), micSource, sampleRate, n2, n3, minBufferSize);
    }
    /**
     * Reads an array of strings. The reader must be positioned at the start of the array and ends
     * just past it. A non-string element makes nextString throw.
     */
    public static ArrayList readStringList(final JsonReader jsonReader) throws IOException {
        final ArrayList<String> list = new ArrayList<String>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            list.add(jsonReader.nextString());
        }
        jsonReader.endArray();
        return list;
    }
    /**
     * Builds a playback AudioTrack and its parameters from the same preferences as
     * createAudioRecorder. Mask 4 and one channel are used only when b is set and recording is
     * mono; otherwise mask 12 and two channels. floatBufferSize is the minimum buffer measured in
     * samples: a 7104-byte buffer at 16 bits gives 3552.
     */
    public static PlaybackParams createAudioTrack(final Context context, final boolean b) {
        final int sampleRate = getSampleRate();
        int n;
        if (b && !new AppPreferences(context).prefs.getBoolean("record_stereo", false)) {
            n = 4;
        }
        else {
            n = 12;
        }
        int n2;
        if (new AppPreferences(context).prefs.getBoolean("enable_floating_point", false) && FileUtils.floatEnabled) {
            n2 = 4;
        }
        else {
            n2 = 2;
        }
        final int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, n, n2);
        final AudioTrack track = new AudioTrack(new AudioAttributes.Builder().setUsage(1).setContentType(0).build(), new AudioFormat.Builder().setSampleRate(sampleRate).setEncoding(n2).setChannelMask(n).build(), minBufferSize, 1, 0);
        final PlaybackParams playbackSession = new PlaybackParams();
        playbackSession.track = track;
        playbackSession.sampleRate = sampleRate;
        playbackSession.channelCount = ((n == 4) ? 1 : 2);
        final boolean floatEnabled = n2 == 4;
        playbackSession.floatOutput = floatEnabled;
        // encoding holds bits per sample, 32 for float and 16 otherwise, not the platform encoding
        // constant used to build the track.
        playbackSession.encoding = (floatEnabled ? 32 : 16);
        // n3 is bytes per sample, so floatBufferSize counts samples across all channels.
        final int n3 = playbackSession.encoding / 8;
        playbackSession.byteBufferSize = minBufferSize;
        playbackSession.floatBufferSize = minBufferSize / n3;
        return playbackSession;
    }
    /**
     * Creates a TextView tagged with tag, sized wrap-content both ways, with text appearance n and
     * the given color. Its bottom margin is n2 dp converted to pixels, so at density 2 a margin of
     * 8 gives 16 pixels.
     */
    public static TextView createTextView(final Context context, final String s, final int n, final int textColor, final float n2, final String tag) {
        final TextView textView = new TextView(context);
        textView.setTag((Object)tag);
        setLayoutSize(textView, -2, -2);
        ViewGroup.LayoutParams layoutParams;
        if ((layoutParams = textView.getLayoutParams()) == null) {
            layoutParams = new TableRow.LayoutParams();
        }
        // Wrapping the params in MarginLayoutParams keeps the width and height just set while
        // adding the margin.
        final ViewGroup.MarginLayoutParams layoutParams2 = new ViewGroup.MarginLayoutParams(layoutParams);
        layoutParams2.bottomMargin = (int)TypedValue.applyDimension(1, n2, textView.getResources().getDisplayMetrics());
        textView.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
        textView.setTextAppearance(context, n);
        textView.setTextColor(textColor);
        textView.setText((CharSequence)s);
        return textView;
    }
    /**
     * On API 23 and above, ContextCompat resolves the color against the context's theme; older
     * versions use the unthemed Resources lookup.
     */
    public static int getColorCompat(final Context context, final int n) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.getColor(context, n);
        }
        return context.getResources().getColor(n);
    }
    /**
     * Reads a text atom: size, matching type and 8 skipped bytes, followed by size - 16 bytes read
     * as the string. A type mismatch logs and returns null.
     */
    public static zzagq createTextAttribute(final int n, final String s, final ByteReader byteReader) {
        final int int1 = byteReader.readInt();
        if (byteReader.readInt() == 1684108385) {
            byteReader.skip(8);
            return new zzagq(s, null, TextValues.of(byteReader.readString(int1 - 16)));
        }
        MediaLog.warn("MetadataUtil", "Failed to parse text attribute: ".concat(BaseBuffer.typeName(n)));
        return null;
    }
    /**
     * Loads a ColorStateList through a cache keyed on resources and theme. A cached entry is used
     * only while the configuration and the theme hash still match; otherwise it is dropped. On a
     * miss, XML-backed values are inflated with the theme and cached. If inflation fails or the
     * value is an inline color, the framework's own lookup is returned uncached.
     */
    public static ColorStateList getColorStateListCompat(final Context context, final int n) {
        final Resources resources = context.getResources();
        final Resources.Theme theme = context.getTheme();
        final ColorCacheKey colorCacheKey = new ColorCacheKey(resources, theme);
        ColorStateList cached = null;
        // The cache is shared between threads, so both the read and the removal of stale entries
        // happen under ColorCache.lock, while inflation happens outside it.
        synchronized (ColorCache.lock) {
            final SparseArray array = (SparseArray)ColorCache.cache.get(colorCacheKey);
            if (array != null && array.size() > 0) {
                final ColorCacheEntry colorCacheEntry = (ColorCacheEntry)array.get(n);
                if (colorCacheEntry != null) {
                    // A null theme matches only entries whose themeHashCode is 0.
                    if (colorCacheEntry.configuration.equals(resources.getConfiguration()) && ((theme == null && colorCacheEntry.themeHashCode == 0) || (theme != null && colorCacheEntry.themeHashCode == theme.hashCode()))) {
                        cached = colorCacheEntry.colorStateList;
                    }
                    else {
                        array.remove(n);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        // A per-thread TypedValue is reused so that a lookup doesn't allocate one each time.
        final ThreadLocal typedValueHolder = ColorCache.typedValueHolder;
        TypedValue value = (TypedValue)typedValueHolder.get();
        if (value == null) {
            value = new TypedValue();
            typedValueHolder.set(value);
        }
        resources.getValue(n, value, true);
        ColorStateList colorStateList = null;
        final int type = value.type;
        // Types 28 to 31 are TypedValue's inline color types, which have no XML to inflate.
        if (type < 28 || type > 31) {
            final XmlResourceParser xml = resources.getXml(n);
            try {
                colorStateList = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
            }
            catch (Exception ex) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", (Throwable)ex);
            }
        }
        // Only successfully inflated lists are cached; results of the framework fallback are not.
        if (colorStateList != null) {
            ColorCache.put(colorCacheKey, n, colorStateList, theme);
        }
        else if (Build.VERSION.SDK_INT >= 23) {
            colorStateList = resources.getColorStateList(n, theme);
        }
        else {
            colorStateList = resources.getColorStateList(n);
        }
        return colorStateList;
    }
    public static boolean isUpperAscii(final char c) {
        return c >= 'A' && c <= 'Z';
    }
    /**
     * Returns the colors of a ColorDrawable, or of a ColorStateListDrawable on API 29 and above.
     * Any other drawable gives null.
     */
    public static ColorStateList drawableToColorStateList(final Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable)drawable).getColor());
        }
        if (Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable)drawable).getColorStateList();
        }
        return null;
    }
    /**
     * Reads one JSON array into a JSONArray, recursing through readJsonObject for nested objects.
     * Every number is read as a double, so 3 comes back as 3.0. A JSON null, or any other
     * unhandled token, throws IllegalStateException.
     */
    public static JSONArray readJsonArray(final JsonReader jsonReader) throws IOException, JSONException {
        final JSONArray jsonArray = new JSONArray();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            final JsonToken peek = jsonReader.peek();
            if (JsonToken.BEGIN_ARRAY.equals(peek)) {
                jsonArray.put((Object)readJsonArray(jsonReader));
            }
            else if (JsonToken.BEGIN_OBJECT.equals(peek)) {
                jsonArray.put((Object)readJsonObject(jsonReader));
            }
            else if (JsonToken.BOOLEAN.equals(peek)) {
                jsonArray.put(jsonReader.nextBoolean());
            }
            else if (JsonToken.NUMBER.equals(peek)) {
                jsonArray.put(jsonReader.nextDouble());
            }
            else {
                if (!JsonToken.STRING.equals(peek)) {
                    throw new IllegalStateException("unexpected json token: " + peek);
                }
                jsonArray.put((Object)jsonReader.nextString());
            }
        }
        jsonReader.endArray();
        return jsonArray;
    }
    /**
     * Finds a playback buffer size for sample rate n. With a positive bufferSizeHint it tries
     * max(hint, 256) * 4 bytes, so a hint of 192 gives 1024 and 480 gives 1920. It keeps that size
     * if a test track with mask 12 and encoding 2 initializes. Otherwise, or on any failure, it
     * returns the platform minimum for the rate.
     */
    public static int computeBufferSize(final int n) {
        try {
            if (FileUtils.bufferSizeHint > 0) {
                final int minBufferSize = Math.max(FileUtils.bufferSizeHint, 256) * 4;
                try {
                    final AudioTrack track = new AudioTrack(3, n, 12, 2, minBufferSize, 1);
                    // State 1 is AudioTrack's initialized state; the test track is released before
                    // the size is returned.
                    if (track.getState() == 1) {
                        track.release();
                        return minBufferSize;
                    }
                }
                catch (final Exception ex) {
                    ErrorLogger.log(ex, "toiuvh03jun5");
                }
            }
        }
        catch (final Exception ex) {
            ErrorLogger.log(ex, "73kjf287ygfkh");
        }
        return AudioTrack.getMinBufferSize(n, 12, 2);
    }
    /**
     * Takes height before width. The old params are passed as ViewGroup.LayoutParams, so only
     * their size is copied, and that size is overwritten right after. A view with no params starts
     * from TableRow defaults.
     */
    public static void setLayoutSize(final View view, final int height, final int width) {
        ViewGroup.LayoutParams layoutParams;
        if ((layoutParams = view.getLayoutParams()) == null) {
            layoutParams = new TableRow.LayoutParams();
        }
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(layoutParams);
        layoutParams2.height = height;
        layoutParams2.width = width;
        view.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
    }
    /**
     * Returns the shared sampleRate when it lies in 16000 to 48000 inclusive, else 44100: both
     * 8000 and an unset 0 give 44100.
     */
    public static int getSampleRate() {
        try {
            final int sampleRate = FileUtils.sampleRate;
            if (sampleRate >= 16000 && sampleRate <= 48000) {
                return sampleRate;
            }
        }
        catch (final Exception ex) {
            ErrorLogger.log(ex, "oiuw74ykuhgw");
        }
        return 44100;
    }
    /**
     * Returns the object under key s, creating and storing an empty one when the key is missing. A
     * key holding a non-object value also fails getJSONObject, so that value is replaced.
     */
    public static JSONObject optOrCreateObject(final String s, final JSONObject jsonObject) throws JSONException {
        try {
            return jsonObject.getJSONObject(s);
        }
        catch (JSONException ex) {
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject.put(s, (Object)jsonObject2);
            return jsonObject2;
        }
    }
    /**
     * Matches the mic_source preference against each MicSource label, ignoring case. An unknown or
     * stale value falls back to MicSource.DEFAULT rather than failing.
     */
    public static MicSource getMicSource(final Context context) {
        final AppPreferences appPreferences = new AppPreferences(context);
        final String defaultMicSource = AppPreferences.defaultMicSource;
        final String string = appPreferences.prefs.getString("mic_source", defaultMicSource);
        final MicSource[] values = MicSource.values();
        for (int length = values.length, i = 0; i < length; ++i) {
            final MicSource micSource = values[i];
            if (micSource.label.equalsIgnoreCase(string)) {
                return micSource;
            }
        }
        return MicSource.DEFAULT;
    }
    /**
     * Object counterpart of readJsonArray, with the same token handling; a later duplicate name
     * overwrites an earlier one.
     */
    public static JSONObject readJsonObject(final JsonReader jsonReader) throws IOException, JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            final JsonToken peek = jsonReader.peek();
            if (JsonToken.BEGIN_ARRAY.equals(peek)) {
                jsonObject.put(nextName, (Object)readJsonArray(jsonReader));
            }
            else if (JsonToken.BEGIN_OBJECT.equals(peek)) {
                jsonObject.put(nextName, (Object)readJsonObject(jsonReader));
            }
            else if (JsonToken.BOOLEAN.equals(peek)) {
                jsonObject.put(nextName, jsonReader.nextBoolean());
            }
            else if (JsonToken.NUMBER.equals(peek)) {
                jsonObject.put(nextName, jsonReader.nextDouble());
            }
            else {
                if (!JsonToken.STRING.equals(peek)) {
                    throw new IllegalStateException("unexpected json token: " + peek);
                }
                jsonObject.put(nextName, (Object)jsonReader.nextString());
            }
        }
        jsonReader.endObject();
        return jsonObject;
    }
    /**
     * Formats seconds as minutes:seconds:milliseconds, truncating. 75.25 gives 1:15:250 and -3.5
     * gives -0:03:500. Minutes are not capped at 60, so 3725 gives 62:05:000.
     */
    public static String formatTimeWithMillis(final double n) {
        String s = "";
        double n2;
        if (n < 0.0) {
            n2 = -n;
            s = "-";
        }
        else {
            n2 = n;
        }
        final long n3 = (long)n2;
        final double n4 = n2 - n3;
        // Truncation exposes floating error: 75.1 has a fraction just under 0.1 and prints
        // 1:15:099.
        return String.format(Locale.US, "%s%01d:%02d:%03d", s, n3 / 60L, n3 % 60L, (long)(n4 * 1000.0));
    }
    /**
     * Writes a JSONArray element by element, recursing for nested arrays and objects. An element
     * of any other type, JSONObject.NULL included, raises JSONException. That exception is
     * rethrown as IOException, so callers handle one exception type.
     */
    public static void writeJsonArray(final JsonWriter jsonWriter, final JSONArray jsonArray) throws IOException {
        try {
            jsonWriter.beginArray();
            for (int i = 0; i < jsonArray.length(); ++i) {
                final Object value = jsonArray.get(i);
                if (value instanceof String) {
                    jsonWriter.value((String)value);
                }
                else if (value instanceof Number) {
                    jsonWriter.value((Number)value);
                }
                else if (value instanceof Boolean) {
                    jsonWriter.value((boolean)value);
                }
                else if (value instanceof JSONObject) {
                    writeJsonObject(jsonWriter, (JSONObject)value);
                }
                else {
                    if (!(value instanceof JSONArray)) {
                        throw new JSONException("unable to write field: " + value);
                    }
                    writeJsonArray(jsonWriter, (JSONArray)value);
                }
            }
            jsonWriter.endArray();
        }
        catch (JSONException ex) {
            throw new IOException((Throwable)ex);
        }
    }
    /**
     * Like formatTimeWithMillis, but omits the millisecond part when it truncates to 0: 75.0 gives
     * 1:15, while 75.25 gives 1:15:250.
     */
    public static String formatTime(final double n) {
        String s;
        double n2;
        if (n < 0.0) {
            s = "-";
            n2 = -n;
        }
        else {
            n2 = n;
            s = "";
        }
        final long n3 = (long)n2;
        final double n4 = n2 - n3;
        final long n5 = n3 % 60L;
        final long n6 = (long)(n4 * 1000.0);
        if (n6 == 0L) {
            return String.format(Locale.US, "%s%01d:%02d", s, n3 / 60L, n5);
        }
        return String.format(Locale.US, "%s%01d:%02d:%03d", s, n3 / 60L, n5, n6);
    }
    /**
     * Object counterpart of writeJsonArray; each value is written under its key with the same type
     * rules.
     */
    public static void writeJsonObject(final JsonWriter jsonWriter, final JSONObject jsonObject) throws IOException {
        try {
            jsonWriter.beginObject();
            final Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                final String next = keys.next();
                final Object value = jsonObject.get(next);
                if (value instanceof String) {
                    jsonWriter.name(next).value((String)value);
                }
                else if (value instanceof Number) {
                    jsonWriter.name(next).value((Number)value);
                }
                else if (value instanceof Boolean) {
                    jsonWriter.name(next).value((boolean)value);
                }
                else if (value instanceof JSONObject) {
                    writeJsonObject(jsonWriter.name(next), (JSONObject)value);
                }
                else {
                    if (!(value instanceof JSONArray)) {
                        throw new JSONException("unable to write field: " + value);
                    }
                    writeJsonArray(jsonWriter.name(next), (JSONArray)value);
                }
            }
            jsonWriter.endObject();
        }
        catch (JSONException ex) {
            throw new IOException((Throwable)ex);
        }
    }
    /**
     * Interleaves two rows into one stereo array; the longer row is cut to the shorter one's
     * length.
     */
    public static float[] interleaveStereo(final float[][] array) {
        final int min = Math.min(array[0].length, array[1].length);
        final float[] array2 = new float[min << 1];
        for (int i = 0, j = 0; i < min; ++i, j += 2) {
            array2[j] = array[0][i];
            array2[j + 1] = array[1][i];
        }
        return array2;
    }
    /**
     * Serializes an AdResponse to a JSON string through writeJsonValue. Null input returns null,
     * and so does a write failure, after a log entry.
     */
    public static String toJsonString(final AdResponse adResponse) {
        if (adResponse == null) {
            return null;
        }
        final StringWriter out = new StringWriter();
        try {
            final JsonWriter jsonWriter = new JsonWriter(out);
            writeJsonValue(jsonWriter, adResponse);
            jsonWriter.close();
            return out.toString();
        }
        catch (IOException ex) {
            AdLog.logException("Error when writing JSON.", ex);
            return null;
        }
    }
    /**
     * Removes key from a single-element context. When the element's key equals key the result is
     * EmptyContext; otherwise the element itself is returned unchanged.
     */
    public static TaskContext minusKey(final ContextElement element, final ContextKey2 key) {
        Preconditions2.checkNotNull(key, "key");
        if (Preconditions2.equal(element.getKey(), key)) {
            return EmptyContext.INSTANCE;
        }
        return element;
    }
    // Returns the object reached by following all keys but the last.
    public static JSONObject getNestedJsonObject(JSONObject opt, final String[] array) {
        // A single key, or an empty array, returns the input object unchanged. With {"a","b","c"}
        // the result is the value at a.b, or null if either step is missing or not an object.
        for (int i = 0; i < array.length - 1; ++i) {
            if (opt == null) {
                return null;
            }
            opt = opt.optJSONObject(array[i]);
        }
        return opt;
    }
    /**
     * Turns mono into interleaved stereo by writing each sample to both channels; the result is
     * twice as long.
     */
    public static float[] duplicateToStereo(final float[] array) {
        final float[] array2 = new float[array.length << 1];
        int n = 0;
        for (int i = 0; i < array.length; ++i, n += 2) {
            array2[n] = array[i];
            array2[n + 1] = array[i];
        }
        return array2;
    }
    /**
     * Writes any supported value. Null, numbers, booleans and strings are written directly, an
     * AdResponse as its JSON object, a Map as an object and a List as an array, both recursively.
     * Map entries whose key is not a String are skipped, and any other type is written as JSON
     * null rather than failing.
     */
    public static void writeJsonValue(final JsonWriter jsonWriter, final Object o) throws IOException {
        if (o == null) {
            jsonWriter.nullValue();
            return;
        }
        if (o instanceof Number) {
            jsonWriter.value((Number)o);
            return;
        }
        if (o instanceof Boolean) {
            jsonWriter.value((boolean)o);
            return;
        }
        if (o instanceof String) {
            jsonWriter.value((String)o);
            return;
        }
        if (o instanceof AdResponse) {
            writeJsonObject(jsonWriter, ((AdResponse)o).json);
            return;
        }
        if (o instanceof Map) {
            jsonWriter.beginObject();
            for (final Map.Entry<Object, Object> entry : ((Map<Object, Object>)o).entrySet()) {
                final Object key = entry.getKey();
                if (key instanceof String) {
                    final Object value = entry.getValue();
                    writeJsonValue(jsonWriter.name((String)key), value);
                }
            }
            jsonWriter.endObject();
            return;
        }
        if (o instanceof List) {
            jsonWriter.beginArray();
            final Iterator iterator2 = ((Iterable)o).iterator();
            while (iterator2.hasNext()) {
                writeJsonValue(jsonWriter, iterator2.next());
            }
            jsonWriter.endArray();
            return;
        }
        jsonWriter.nullValue();
    }
    /**
     * Returns the name of the app's not-exported receiver permission. It is first built from the
     * application package name and, on API 29 and above, retried with the op package name. If
     * neither is held, it throws a RuntimeException naming the last candidate.
     */
    public static String getDynamicReceiverPermission(final Context context) {
        String str = context.getApplicationContext().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (ContextCompat.checkSelfPermission(context, str) != 0) {
            if (Build.VERSION.SDK_INT >= 29) {
                str = context.getOpPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                if (ContextCompat.checkSelfPermission(context, str) == 0) {
                    return str;
                }
            }
            throw new RuntimeException(ArrayUtils2.join("Permission ", str, " is required by your application to receive broadcasts, please add it to your manifest"));
        }
        return str;
    }
    /**
     * Combines element with context through ArrayUtils.mergeContext; context must not be null.
     */
    public static TaskContext plusContext(final ContextElement element, final TaskContext context) {
        Preconditions2.checkNotNull(context, "context");
        return ArrayUtils.mergeContext(element, context);
    }
    /**
     * Stores a float in the parameter_history preferences. commit writes synchronously, blocking
     * the caller until the write finishes, unlike apply.
     */
    public static void saveFloatPreference(final Context context, final String key, final float value) {
        context.getSharedPreferences("parameter_history", 0).edit().putFloat(key, value).commit();
    }
    /**
     * Ends the Bluetooth input route that createAudioRecorder opened for the BLUETOOTH source.
     */
    public static void cleanUp(final Context context) {
        // The same mic-source check as in createAudioRecorder decides whether there is a route to
        // release.
        if (getMicSource(context) != MicSource.BLUETOOTH) {
            return;
        }
        final AudioManager audioManager = (AudioManager)context.getSystemService("audio");
        if (audioManager != null) {
            // The API-level split mirrors createAudioRecorder: the communication device is cleared
            // on 31 and above, while older versions stop SCO and turn it off.
            if (Build.VERSION.SDK_INT >= 31) {
                audioManager.clearCommunicationDevice();
            }
            else {
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
        }
    }
    /**
     * The app's folder on each storage device, the first one being the default.
     */
    public static File[] getRootDirs(final Context context) {
        return StorageUtils.storageDirs(context);
    }
    /**
     * Alias of getRootDirs.
     */
    public static File[] getDirs(final Context context) {
        return getRootDirs(context);
    }
    /**
     * Alias of getRootDirs.
     */
    public static File[] storageRoots(final Context context) {
        return getRootDirs(context);
    }
    /**
     * The first root is the default; this relies on getRootDirs returning at least one entry.
     */
    public static File getStorageRoot(final Context context) {
        return getRootDirs(context)[0];
    }
    /**
     * The folder for new recordings, created on first use.
     */
    public static File getRecordingsDir(final Context context) {
        // The result of mkdirs is not checked, so the returned folder may not exist if creation
        // failed; an existing folder is left as is.
        final File dir = new File(getStorageRoot(context), "Recordings");
        dir.mkdirs();
        return dir;
    }
    /**
     * The converter's output folder: where a batch goes and where a single file is proposed.
     */
    public static File outputDirectory(final Context context) {
        return StorageUtils.getOutputDir(context);
    }
    /**
     * Same folder as outputDirectory.
     */
    public static File defaultDirectory(final Context context) {
        return StorageUtils.getOutputDir(context);
    }
    /**
     * Where a converted file waits when the target's own folder is not writable.
     */
    public static File getStagingDir(final Context context) {
        // Created under the temp folder on each call; as in getRecordingsDir, a failed mkdirs goes
        // unreported.
        final File dir = new File(StorageUtils.tempDir(context), "staging");
        dir.mkdirs();
        return dir;
    }
    public static File getTempDir(final Context context) {
        // The temp folder itself, without the staging subfolder.
        return StorageUtils.tempDir(context);
    }
    /**
     * Deletes the temporary files of a conversion.
     */
    public static void releaseResources(final Context context) {
        StorageUtils.clear(context);
    }
    /**
     * A new, empty file in the track folder of the named session.
     */
    public static File createTempFile(final Context context, final String sessionName) {
        return StorageUtils.createFile(context, sessionName);
    }
    /**
     * newFile, newTrackFile, createSessionFile and createExportFile all resolve to createTempFile,
     * so for the same session name they produce the same kind of file.
     */
    public static File newFile(final Context context, final String sessionName) {
        return createTempFile(context, sessionName);
    }
    public static File newTrackFile(final Context context, final String sessionName) {
        return createTempFile(context, sessionName);
    }
    public static File createSessionFile(final Context context, final String sessionName) {
        return createTempFile(context, sessionName);
    }
    /**
     * The mixdown's new track file in the session's track folder.
     */
    public static File createExportFile(final Context context, final String sessionName) {
        return createTempFile(context, sessionName);
    }
    public static File getClipboardDataFile(final Context context) {
        // The location comes from StorageUtils; getClipboardInfoFile derives its companion path
        // from it.
        return StorageUtils.clipboardFile(context);
    }
    /**
     * The clipboard's format description, beside its data file.
     */
    public static File getClipboardInfoFile(final Context context) {
        // Derived by appending .info to the data file's path, so it sits in the same folder: a
        // data file named clip gets clip.info.
        return new File(getClipboardDataFile(context).getPath() + ".info");
    }
    /**
     * Adds the length of file, or of every file below it, to total[0].
     */
    public static void sizeOf(final File file, final long[] total) {
        // A directory whose listing fails with null adds nothing, and each file adds its length.
        // Passing a single-element array lets the recursion accumulate into one total.
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            if (files != null) {
                for (final File f : files) {
                    sizeOf(f, total);
                }
            }
        }
        else {
            total[0] += file.length();
        }
    }
    /**
     * Adds every file below dir (or dir itself when it is a file) to list.
     */
    public static void collectFiles(final ArrayList<File> list, final File dir) {
        // Unlike sizeOf, a non-directory is added only when it exists, so a missing path adds
        // nothing; directories themselves are never added.
        if (dir.isDirectory()) {
            final File[] files = dir.listFiles();
            if (files != null) {
                for (final File f : files) {
                    collectFiles(list, f);
                }
            }
        }
        else if (dir.exists()) {
            list.add(dir);
        }
    }
    /**
     * A name is valid when it is not blank and holds no character a file name can't have.
     */
    public static boolean isValidName(final Context context, final String name) {
        if (name == null || name.trim().length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); ++i) {
            // Rejects path separators, the other listed reserved characters, and control
            // characters below space: take 1 passes, while a/b and a:b fail.
            if ("/\\:*?\"<>|".indexOf(name.charAt(i)) >= 0 || name.charAt(i) < ' ') {
                return false;
            }
        }
        return true;
    }
    /**
     * The path as the user knows it: relative to the shared storage when it lies there.
     */
    public static String displayPath(final String path) {
        // The root ends with a separator, so only paths inside it are shortened and a sibling
        // folder whose name merely starts the same is left whole. If the root is /x/, then
        // /x/Music/a.wav gives Music/a.wav and /x2/a.wav is unchanged.
        final String root = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        if (path.startsWith(root)) {
            return path.substring(root.length());
        }
        return path;
    }
    /**
     * Alias of displayPath.
     */
    public static String shortenPath(final String path) {
        return displayPath(path);
    }
    /**
     * Replaces target by source by renaming; false when the rename fails.
     */
    public static boolean moveFile(final File source, final File target) {
        if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
            return true;
        }
        if (source.renameTo(target)) {
            return true;
        }
        // When both are regular files and the rename failed, target is kept rather than deleted,
        // so an existing file is not removed by this call. Otherwise target, such as an empty
        // folder, is deleted and the rename retried.
        if (source.isFile() && target.isFile()) {
            return false;
        }
        target.delete();
        return source.renameTo(target);
    }
    public void setTypeface(final Typeface p0, final boolean p1) {
    }
    public void setIndex(final int p0) {
    }
    /**
     * For kind 21, writes createSnapshot's map with Java serialization and returns it as Base64
     * with default flags, the form decodeMap reads back; an I/O error yields null. Other kinds use
     * Object's default string.
     */
    @Override
    public String toString()
    {
        switch (kind) {
            case 21: {
                final HashMap createSnapshot = this.createSnapshot();
                String encodeToString = null;
                try {
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    final ObjectOutputStream out2 = new ObjectOutputStream(out);
                    out2.writeObject(createSnapshot);
                    // Closing before toByteArray flushes the bytes the object stream still
                    // buffers; reading the array earlier could miss the tail.
                    out2.close();
                    encodeToString = Base64.encodeToString(out.toByteArray(), 0);
                }
                catch (IOException ex) {}
                return encodeToString;
            }
            default: {
                return super.toString();
            }
        }
    }
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
