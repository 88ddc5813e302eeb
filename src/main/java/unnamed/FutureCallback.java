/*
 * Packs many unrelated roles into one type: the constructor used decides the role, records a kind,
 * and fills four general slots (value, primary, secondary, extra) with that role's objects. The
 * roles are a state holder registered for connectivity changes that notifies weakly held
 * listeners, reference-counted looper threads, an HMAC tag producer, image tint handling, a
 * silence-insertion audio effect, a nested error record rendered as JSON or proto, a versioned
 * module cache kept in shared preferences, a billing error handler and a detached WebView overlay.
 * Methods that read the slots assume one role's layout, so they fit only instances from the
 * matching constructor. Roles that synchronize use extra as the lock.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.client.zze;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class FutureCallback implements AudioEffect, TagFunction
{
    /**
     * Only toString reads this: kind 1 prints the error record as JSON, and every other kind falls
     * back to the default text.
     */
    public final int kind;
    /**
     * Meaning depends on the role: state value, error code, maximum tag length, duration read as
     * milliseconds, cache version, usage count or child index.
     */
    public int value;
    public Object primary;
    public Object secondary;
    public Object extra;
    /**
     * Singleton built lazily by getInstance.
     */
    public static FutureCallback instance;

    /**
     * Used for the lock-based roles: every slot starts empty, value is 0, and extra is a fresh
     * object that serves as the monitor for getState and the looper methods.
     */
    public FutureCallback(int kind)
    {
        switch (kind)
        {
            case 9:
                this.kind = kind;
                this.extra = new Object();
                this.primary = null;
                this.secondary = null;
                this.value = 0;
                break;

            default:
                this.kind = kind;
                this.primary = null;
                this.secondary = null;
                this.value = 0;
                this.extra = new Object();
                break;
        }
    }

    /**
     * Error record: value is the code, primary the message, secondary the domain, and extra an
     * optional cause of the same shape; toJson and toProto read these.
     */
    public FutureCallback(int n, String primary, String secondary, FutureCallback extra)
    {
        kind = 1;
        value = n;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * primary is a main-looper Handler, secondary holds weak references to listeners, and extra
     * guards value.
     */
    public FutureCallback(Context context)
    {
        this.kind = 0;
        this.primary = new Handler(Looper.getMainLooper());
        this.secondary = new CopyOnWriteArrayList();
        this.extra = new Object();
        this.value = 0;
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new DispatchingReceiver(7, this), intentFilter);
    }

    /**
     * Module cache: extra is the preference store of cache records, primary the persistent cache
     * root, and secondary the staging area used by installCachedModule; value picks the active
     * subdirectory and key suffix as value - 1.
     */
    public FutureCallback(Context context, int value)
    {
        kind = 6;
        this.extra = context.getSharedPreferences("pcvmspf", 0);
        final File dir = context.getDir("pccache", 0);
        CacheFiles.prepareDirectory(dir, false);
        this.primary = dir;
        final File dir2 = context.getDir("tmppccache", 0);
        CacheFiles.prepareDirectory(dir2, true);
        this.secondary = dir2;
        this.value = value;
    }

    public FutureCallback(ImageView imageView)
    {
        kind = 2;
        value = 0;
        primary = imageView;
    }

    public FutureCallback(SourceFactory o, ExtractorProvider extractorProvider)
    {
        kind = 10;
        final LoadPolicy loadPolicy = new LoadPolicy(19);
        primary = o;
        secondary = extractorProvider;
        extra = loadPolicy;
        value = 1048576;
    }

    /**
     * primary stays null until setAudioObject supplies the audio that applyInPlace reads.
     */
    public FutureCallback(EditorActivity editorActivity, AudioDecoder audioDecoder)
    {
        this.kind = 3;
        this.value = 0;
        this.secondary = editorActivity;
        this.extra = audioDecoder;
    }

    public FutureCallback(final String secondary, final SecretKeySpec extra) throws GeneralSecurityException
    {
        kind = 7;
        primary = new MacThreadLocal(this);
        // The FIPS check comes before the key and algorithm checks, so in a disallowed mode it is
        // the error raised.
        if (!CacheFiles.isFipsAllowed(2))
        {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
        this.secondary = secondary;
        this.extra = extra;
        // The key size is checked before the algorithm name, so a short key with an unknown name
        // reports the key size.
        if (extra.getEncoded().length < 16)
        {
            throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
        }
        int value;
        // Tag length in bytes for each supported algorithm.
        switch (secondary)
        {
            case "HMACSHA1":
                {
                    value = 20;
                    this.value = value;
                    ((MacThreadLocal)primary).get();
                    return;
                }
            case "HMACSHA224":
                {
                    value = 28;
                    this.value = value;
                    ((MacThreadLocal)primary).get();
                    return;
                }
            case "HMACSHA256":
                {
                    value = 32;
                    this.value = value;
                    ((MacThreadLocal)primary).get();
                    return;
                }
            case "HMACSHA384":
                {
                    value = 48;
                    this.value = value;
                    ((MacThreadLocal)primary).get();
                    return;
                }
            case "HMACSHA512":
                {
                    value = 64;
                    this.value = value;
                    ((MacThreadLocal)primary).get();
                    return;
                }
            default:
                break;
        }
        // Reached only when no case matched; the switch is case-sensitive, so a name such as
        // HmacSHA256 ends up here.
        throw new NoSuchAlgorithmException("unknown Hmac algorithm: ".concat(secondary));
    }

    /**
     * Billing error handler: extra reports failures, and secondary runs after each one in
     * onBillingError.
     */
    public FutureCallback(final BillingReporter extra, final int value, final Consumer primary, final Runnable secondary)
    {
        kind = 5;
        this.value = value;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    public FutureCallback(final OverlayWebView overlayWebView) throws MeterException
    {
        kind = 8;
        this.primary = overlayWebView.getLayoutParams();
        final ViewParent parent = overlayWebView.getParent();
        this.extra = overlayWebView.getViewContext();
        // A parent that is not a ViewGroup throws before anything is detached.
        if (parent == null || !(parent instanceof ViewGroup)) {
            throw new MeterException("Could not get the parent of the WebView for an overlay.");
        }
        final ViewGroup secondary = (ViewGroup)parent;
        this.secondary = secondary;
        // The index is read before removeView because afterwards the view is no longer a child of
        // the parent.
        this.value = secondary.indexOfChild(overlayWebView.getView());
        secondary.removeView(overlayWebView.getView());
        overlayWebView.setInOverlay(true);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; only the first call's
     * Context registers the receiver, and later Context arguments are ignored.
     */
    public static synchronized FutureCallback getInstance(final Context context) {
        if (FutureCallback.instance == null) {
            FutureCallback.instance = new FutureCallback(context);
        }
        return FutureCallback.instance;
    }

    /**
     * The compare-and-set runs under the lock, but listeners are called outside it. Setting the
     * same value again notifies nobody: with value 2, updateListeners(2) returns at once.
     */
    public static void updateListeners(final FutureCallback future, final int newValue) {
        synchronized (future.extra) {
            if (future.value == newValue) {
                return;
            }
            future.value = newValue;
        }
        // A CopyOnWriteArrayList iterator walks a snapshot, so removing a cleared reference inside
        // the loop neither throws nor skips entries.
        for (final WeakReference<TimeListener> weakReference : (CopyOnWriteArrayList<WeakReference<TimeListener>>)future.secondary) {
            final TimeListener timeListener = weakReference.get();
            if (timeListener != null) {
                TimeDispatcher.dispatch(timeListener.owner, newValue);
            }
            else {
                ((CopyOnWriteArrayList)future.secondary).remove(weakReference);
            }
        }
    }
    
    /**
     * Feeds the whole input into this thread's Mac and truncates the result; doFinal also resets
     * that Mac for the next call. With HMACSHA256 value is 32, so n = 16 returns the first 16 of
     * 32 bytes and n = 40 is rejected.
     */
    @Override
    public byte[] computeTag(final byte[] input, final int n) throws GeneralSecurityException {
        final ThreadLocal primary = (MacThreadLocal)this.primary;
        if (n > this.value) {
            throw new InvalidAlgorithmParameterException("tag size too big");
        }
        ((Mac)((ThreadLocal<Object>)primary).get()).update(input);
        return Arrays.copyOf(((Mac)((ThreadLocal<Object>)primary).get()).doFinal(), n);
    }
    
    /**
     * Image role: primary is the ImageView, extra a reusable TintSpec, and secondary a fallback
     * TintSpec.
     */
    public void applyImageTint() {
        ImageView imageView = (ImageView)this.primary;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableHelper.fixDrawable(drawable);
        }
        if (drawable != null) {
            // The combined test holds only on API level 21. There the view's own tint list and
            // mode are copied into the reused spec and applied, returning early if either is set.
            if (Build.VERSION.SDK_INT <= 21 && Build.VERSION.SDK_INT == 21) {
                if ((TintSpec)this.extra == null) {
                    this.extra = new TintSpec();
                }
                TintSpec tintSpec = (TintSpec)this.extra;
                tintSpec.tintList = null;
                tintSpec.hasTintList = false;
                tintSpec.tintMode = null;
                tintSpec.hasTintMode = false;
                ColorStateList colorStateList = imageView.getImageTintList();
                if (colorStateList != null) {
                    tintSpec.hasTintList = true;
                    tintSpec.tintList = colorStateList;
                }
                PorterDuff.Mode mode = imageView.getImageTintMode();
                if (mode != null) {
                    tintSpec.hasTintMode = true;
                    tintSpec.tintMode = mode;
                }
                if (tintSpec.hasTintList || tintSpec.hasTintMode) {
                    TintApplier.tintDrawable(drawable, tintSpec, imageView.getDrawableState());
                    return;
                }
            }
            // Reached on other API levels, or on 21 when the view has neither tint list nor mode;
            // a null spec leaves the drawable untouched.
            TintSpec tintSpec = (TintSpec)this.secondary;
            if (tintSpec != null) {
                TintApplier.tintDrawable(drawable, tintSpec, imageView.getDrawableState());
            }
        }
    }
    
    /**
     * Reads the drawable, tint list and tint mode from attribute indices 1, 2 and 3 of
     * Styleables.imageView. A drawable from the attributes is used only when the view has none
     * yet.
     */
    public void readImageAttributes(AttributeSet attrs, int defStyle) {
        ImageView imageView = (ImageView)this.primary;
        Context context = imageView.getContext();
        int[] iArr = Styleables.imageView;
        CompatHolder attributes = CompatHolder.obtainStyled(context, attrs, iArr, defStyle);
        TypedArray typedArray = (TypedArray)attributes.typedArray;
        ViewAttributes.saveAttributeData(imageView, imageView.getContext(), iArr, attrs, (TypedArray)attributes.typedArray, defStyle);
        try {
            int resourceId;
            Drawable drawable = imageView.getDrawable();
            if (drawable == null && (resourceId = typedArray.getResourceId(1, -1)) != -1 && (drawable = MessageUtils.loadDrawable(imageView.getContext(), resourceId)) != null) {
                imageView.setImageDrawable(drawable);
            }
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            if (typedArray.hasValue(2)) {
                ColorStateList colorStateList = attributes.getColorStateList(2);
                int n2 = Build.VERSION.SDK_INT;
                imageView.setImageTintList(colorStateList);
                if (n2 == 21 && (drawable = imageView.getDrawable()) != null && imageView.getImageTintList() != null) {
                    if (drawable.isStateful()) {
                        drawable.setState(imageView.getDrawableState());
                    }
                    imageView.setImageDrawable(drawable);
                }
            }
            if (typedArray.hasValue(3)) {
                PorterDuff.Mode mode = DrawableHelper.parseTintMode(typedArray.getInt(3, -1), null);
                int n2 = Build.VERSION.SDK_INT;
                imageView.setImageTintMode(mode);
                if (n2 == 21 && (drawable = imageView.getDrawable()) != null && imageView.getImageTintList() != null) {
                    if (drawable.isStateful()) {
                        drawable.setState(imageView.getDrawableState());
                    }
                    imageView.setImageDrawable(drawable);
                }
            }
        } finally {
            // Recycling sits in finally so the styled attributes are released even when reading
            // throws.
            attributes.recycle();
        }
    }
    
    /**
     * Reads under the same lock that updateListeners writes under, so it returns the latest value
     * set.
     */
    public int getState() {
        synchronized (this.extra) {
            return this.value;
        }
    }
    
    @Override
    public void finish() {
    }
    
    @Override
    public void addControls(final ControlPanel activityCoordinator) {
        final EditorActivity editorActivity = (EditorActivity)this.secondary;
        final SliderControl listener = new SliderControl((Context)editorActivity, editorActivity.getString(2131952142), 0.0, 600000.0, 0.0, 1.0, "ms", "insert_time");
        // The slider's listener is given this instance.
        listener.setOnEventListener(new BrowserHolder(11, this));
        activityCoordinator.addControl(listener);
    }

    /**
     * Reference-counted: the first call starts a HandlerThread and caches its Looper in primary,
     * later calls reuse it, and each call adds one to value, to be matched by releaseLooper.
     */
    public Looper startPlaybackLooper()
    {
        Looper looper;
        synchronized (extra) {
            Looper current = (Looper) primary;
            if (current == null)
            {
                boolean bool;
                // A thread may be created only when no user is counted and no thread exists;
                // otherwise checkState fails.
                if (value == 0 && (HandlerThread) secondary == null) {
                    bool = true;
                } else {
                    bool = false;
                }
                ParcelUtils.checkState(bool);
                HandlerThread handlerThread = new HandlerThread("ExoPlayer:Playback", -16);
                this.secondary = handlerThread;
                handlerThread.start();
                current = ((HandlerThread) secondary).getLooper();
                this.primary = current;
            }
            // Example: two calls leave value at 2, and the thread quits only after two
            // releaseLooper calls.
            value++;
            looper = (Looper) primary;
        }
        return looper;
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951792);
    }

    /**
     * Carries one level of cause only: null is passed in place of the cause's own cause, unlike
     * toJson, which recurses.
     */
    public zze toProto() {
        final FutureCallback cause = (FutureCallback) this.extra;
        zze causeProto;
        if (cause == null) {
            causeProto = null;
        } else {
            causeProto = new zze(cause.value, (String) cause.primary, (String) cause.secondary, null, null);
        }
        return new zze(this.value, (String) this.primary, (String) this.secondary, causeProto, null);
    }
    
    @Override
    public boolean needsChannelChoice() {
        return false;
    }
    
    @Override
    public void setAudioObject(final AudioObject audio) {
        this.primary = audio;
    }

    /**
     * A timeout and any other failure are reported with different codes, and in both cases the
     * callback in secondary runs afterwards.
     */
    public void onBillingError(Throwable th) {
        BillingReporter billingReporter = (BillingReporter)this.extra;
        if (th instanceof TimeoutException) {
            billingReporter.reportFailure(114, 28, BillingResultFactory.overrideFailure);
            ClientConstants.logWarning("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            billingReporter.reportFailure(107, 28, BillingResultFactory.overrideFailure);
            ClientConstants.logWarning("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        ((Runnable)this.secondary).run();
    }

    /**
     * Stages the module in secondary, optionally verifies the jar, moves the files into the active
     * cache directory, records them in preferences and prunes stale entries. It returns true only
     * when the record was committed.
     */
    public boolean installCachedModule(ModuleBundle bundle, VerificationOptions verification) {
        // The captured version gives the key suffix p0 - 1, matching getStoredInfo and
        // getCacheDir; for example, value 3 writes LATMTD2 and FBAMTD2 and uses subdirectory 2.
        int p0 = value;
        File stagingDir = (File) secondary;
        var str = bundle.getMetadata().getPath();
        var jarBytes = bundle.getJar().toByteArray();
        var bytecode = bundle.getBytecode().toByteArray();
        // A path and non-empty bytecode are required; a missing or empty jar is allowed.
        if (!TextUtils.isEmpty(str) && !(bytecode == null || bytecode.length == 0)) {
            // The staging area is wiped so files left from an earlier attempt are not moved.
            CacheFiles.deleteRecursively(stagingDir);
            stagingDir.mkdirs();
            CacheFiles.resolve(stagingDir, str).mkdirs();
            var jarFile = CacheFiles.resolveFile(str, "pcam.jar", stagingDir);
            if ((jarBytes == null || jarBytes.length <= 0 || CacheFiles.writeBytes(jarFile, jarBytes))
                    && CacheFiles.writeBytes(CacheFiles.resolveFile(str, "pcbc", stagingDir), bytecode)) {
                var stagedJar = CacheFiles.resolveFile(bundle.getMetadata().getPath(), "pcam.jar", stagingDir);
                // Verification runs only when options are given and a jar was staged; a thrown
                // GeneralSecurityException counts as failure.
                if (stagedJar.exists() && verification != null) {
                    boolean success = false;
                    try {
                        success = JarVerifier.verify(stagedJar);
                    } catch (GeneralSecurityException ex) {
                    }
                    if (!success) {
                        return false;
                    }
                }
                str = bundle.getMetadata().getPath();
                boolean installed = false;
                if (!TextUtils.isEmpty(str)) {
                    var file2 = CacheFiles.resolveFile(str, "pcam.jar", stagingDir);
                    var file3 = CacheFiles.resolveFile(str, "pcbc", stagingDir);
                    var targetJar = CacheFiles.resolveFile(str, "pcam.jar", this.getCacheDir());
                    var file4 = CacheFiles.resolveFile(str, "pcbc", this.getCacheDir());
                    // Move the staged files into the active cache directory.
                    if ((!file2.exists() || file2.renameTo(targetJar)) && file3.exists() && file3.renameTo(file4)) {
                        var builder = FileInfo.newBuilder();
                        str = bundle.getMetadata().getPath();
                        builder.copyOnWrite();
                        FileInfo.setPath((FileInfo)builder.instance, str);
                        str = bundle.getMetadata().getName();
                        builder.copyOnWrite();
                        FileInfo.setName((FileInfo)builder.instance, str);
                        var long1 = bundle.getMetadata().getDuration();
                        builder.copyOnWrite();
                        FileInfo.setDuration((FileInfo)builder.instance, long1);
                        long1 = bundle.getMetadata().getDateModified();
                        builder.copyOnWrite();
                        FileInfo.setDateModified((FileInfo)builder.instance, long1);
                        long1 = bundle.getMetadata().getSize();
                        builder.copyOnWrite();
                        FileInfo.setSize((FileInfo)builder.instance, long1);
                        var latest = (FileInfo) builder.build();
                        // The old latest record becomes the fallback unless it names the same
                        // path, in which case the fallback key keeps its earlier value.
                        var previous = getStoredInfo(1);
                        var spf = (SharedPreferences) extra;
                        var edit = spf.edit();
                        if (previous != null && !latest.getPath().equals(previous.getPath())) {
                            edit.putString("FBAMTD" + (p0 - 1), ThreadUtils.encodeBase64(previous.toByteArray()));
                        }
                        edit.putString("LATMTD" + (--p0), ThreadUtils.encodeBase64(latest.toByteArray()));
                        // commit writes synchronously, and its result becomes the return value.
                        installed = edit.commit();
                    }
                }
                // Remove every cached entry that is neither the latest nor the fallback.
                var hash = new HashSet();
                // Pruning runs even when the move or the commit failed. getStoredInfo returns null
                // for a record whose files are missing, so such a path is not protected and gets
                // deleted.
                var info = getStoredInfo(1);
                if (info != null) {
                    hash.add(info.getPath());
                }
                info = getStoredInfo(2);
                if (info != null) {
                    hash.add(info.getPath());
                }
                for (var entry : getCacheDir().listFiles()) {
                    str = entry.getName();
                    if (!hash.contains(str)) {
                        CacheFiles.deleteRecursively(CacheFiles.resolve(getCacheDir(), str));
                    }
                }
                return installed;
            }
        }
        return false;
    }
    
    @Override
    public void prepare(final FloatFileReader floatFileReader) {
    }
    
    @Override
    public boolean isWholeFile() {
        return false;
    }
    
    @Override
    public int getBlockSize() {
        return 8192;
    }
    
    @Override
    public boolean canHandle(final boolean b, final boolean b2) {
        return false;
    }
    
    /**
     * process passes samples through unchanged; the insertion is done only by applyInPlace.
     */
    @Override
    public boolean isInPlace() {
        return true;
    }

    /**
     * Unlike startPlaybackLooper, a count of 0 with an existing thread does not start a new
     * thread: it calls notifyAll on extra to wake any thread waiting on that lock. A count above 0
     * requires the thread to exist already, and each call adds one to value.
     */
    public Looper startLooperThread() {
        Looper looper;
        synchronized (this.extra) {
            if (this.value == 0) {
                if (this.primary == null) {
                    MessageUtils.debug("Starting the looper thread.");
                    final HandlerThread handlerThread = new HandlerThread("LooperProvider");
                    this.primary = handlerThread;
                    handlerThread.start();
                    this.secondary = new LooperHandler(((HandlerThread)this.primary).getLooper(), 2);
                    MessageUtils.debug("Looper thread started.");
                } else {
                    MessageUtils.debug("Resuming the looper thread");
                    this.extra.notifyAll();
                }
            } else {
                Preconditions2.checkNotNull((HandlerThread)this.primary, "Invalid state: handlerThread should already been initialized.");
            }
            ++this.value;
            looper = ((HandlerThread)this.primary).getLooper();
        }
        return looper;
    }

    /**
     * Recurses through the cause chain; a missing cause is written as the string "null", not as
     * JSON null.
     */
    public JSONObject toJson() throws JSONException {
        final JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", value);
        jSONObject.put("Message", (String)primary);
        jSONObject.put("Domain", (String)secondary);
        final FutureCallback cause = (FutureCallback)extra;
        if (cause == null) {
            jSONObject.put("Cause", (Object)"null");
            return jSONObject;
        }
        jSONObject.put("Cause", (Object)cause.toJson());
        return jSONObject;
    }
    
    @Override
    public float[] process(final float[] array) {
        return array;
    }
    
    @Override
    public String toString() {
        // Kind 1 renders the JSON with an indent of 2, and a JSONException yields a fixed message
        // instead of propagating.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: {
                try {
                    return this.toJson().toString(2);
                }
                catch (JSONException ex) {
                    return "Error forming toString output.";
                }
            }
        }
    }

    /**
     * n = 1 reads the latest record and any other n the fallback. The record is returned only if
     * it decodes and both its jar (pcam.jar or pcam) and its bytecode file exist in the active
     * cache directory; otherwise the result is null.
     */
    public FileInfo getStoredInfo(int n) {
        final int value = this.value;
        String s = null;
        final SharedPreferences sharedPreferences = (SharedPreferences)this.extra;
        if (n == 1) {
            s = sharedPreferences.getString("LATMTD" + (value - 1), null);
        }
        else {
            s = sharedPreferences.getString("FBAMTD" + (value - 1), null);
        }
        if (!TextUtils.isEmpty((CharSequence)s)) {
            try {
                final byte[] bytes = ThreadUtils.decodeBase64(s);
                final FileInfo fileInfo = FileInfo.parseFrom(CodedInputStream.newInstance(bytes, 0, bytes.length));
                final String path = fileInfo.getPath();
                File file = CacheFiles.resolveFile(path, "pcam.jar", this.getCacheDir());
                if (!file.exists()) {
                    file = CacheFiles.resolveFile(path, "pcam", this.getCacheDir());
                }
                final File bytecodeFile = CacheFiles.resolveFile(path, "pcbc", this.getCacheDir());
                if (file.exists() && bytecodeFile.exists()) {
                    return fileInfo;
                }
                return null;
            }
            catch (InvalidProtocolBufferException ex) {
                return null;
            }
        }
        return null;
    }

    /**
     * Writes a new file made of the input up to the start, then zeros, then the input from the
     * end. This replaces the selection with silence, or inserts silence at the cursor when no
     * selection is active.
     */
    @Override
    public void applyInPlace(FileChannel fileChannel, SelectionRange audioTuning, LoadCallback nativeCleaner)
    {
        final Context context = (Context) this.secondary;
        final AudioDecoder audioDecoder = (AudioDecoder) extra;
        int totalBytes;
        FileOutputStream fileOutputStream = null;
        try {
            // Example: value 500, getSampleCount() 44100 and bufferSize 4 give (int)(0.5 × 44100)
            // × 4 = 88200 bytes.
            totalBytes = (int) (this.value / 1000.0f
                    * ((AudioObject) primary).getSampleCount()) * ((AudioObject) primary).bufferSize;
            nativeCleaner.setMessage(context.getString(2131951814));
            ((AudioObject) primary).inputFile.getParentFile().getName();
            File f = StorageUtils.createFile(context, EditorActivity.sessionName);
            fileOutputStream = new FileOutputStream(f);
            final FileChannel channel2 = fileOutputStream.getChannel();
            long pos1;
            long pos2;
            // With a selection, pos2 is its start and pos1 its end, so the bytes between them are
            // dropped; without one, both are the cursor and nothing is dropped.
            if (audioTuning.active) {
                pos2 = audioDecoder.toSamples(audioDecoder.getSelectedTrack(), audioTuning.start);
                pos1 = audioDecoder.toSamples(audioDecoder.getSelectedTrack(), audioTuning.end);
            } else {
                pos1 = audioDecoder.toSamples(audioDecoder.getSelectedTrack(), audioTuning.cursor);
                pos2 = pos1;
            }
            FileUtils.transferChannel(fileChannel, 0L, pos2, channel2);
            // Java zero-fills the array, so every write emits silence; with totalBytes 0 the loop
            // never runs.
            final int size = Math.min(8192, totalBytes);
            byte[] bytes = new byte[size];
            var byteBuffer = ByteBuffer.wrap(bytes);
            channel2.position(pos2);
            // Fill the inserted region with silence.
            for (int bytesRead = totalBytes; bytesRead > 0; bytesRead -= channel2.write(byteBuffer)) {
                // When fewer bytes remain than the buffer holds, a buffer of exactly that size
                // replaces it so the last write does not overshoot; 20000 bytes are written as
                // 8192, 8192 and 3616.
                if (bytesRead < size) {
                    ((Buffer) byteBuffer).clear();
                    bytes = new byte[bytesRead];
                    byteBuffer = ByteBuffer.wrap(bytes);
                }
                ((Buffer) byteBuffer).rewind();
            }
            // The tail is appended at channel2's current position, right after the silence.
            fileChannel.transferTo(pos1, ((AudioObject) primary).inputFile.length() - pos1, channel2);
            channel2.close();
            fileOutputStream.close();
            // Range and cursor are scaled by the old length over the new length, as fractions of
            // file length. A selection then covers exactly the inserted silence, starting at start
            // × sizeRatio with a width of insertRatio.
            final float sizeRatio = ((float) ((AudioObject) primary).inputFile.length()) / f.length(), insertRatio = ((float) totalBytes) / f.length();
            if (audioTuning.active) {
                final double a = audioTuning.start * sizeRatio;
                audioTuning.setRange(a, insertRatio + a);
            } else {
                audioTuning.setCursor(audioTuning.cursor * sizeRatio);
            }
            ((AudioObject) primary).inputFile = f;
        } catch (Exception e) {
            // inputFile is replaced only after the new file is complete, so on failure it still
            // points at the old file; the stream is closed quietly.
            ErrorLogger.report(e, "buyt3k56");
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            return;
        }
    }

    /**
     * Pairs with startPlaybackLooper. checkState rejects a release with no counted user, and the
     * last release quits the thread and clears both slots so the next start creates a new thread.
     */
    public void releaseLooper() {
        synchronized (extra) {
            ParcelUtils.checkState(value > 0);
            int i = value - 1;
            value = i;
            if (i == 0 && (HandlerThread)secondary != null) {
                ((HandlerThread)secondary).quit();
                secondary = null;
                primary = null;
            }
        }
    }

    /**
     * Resolves the active version's subdirectory, named value - 1 under primary, and creates it if
     * absent; value 1 gives "0".
     */
    public File getCacheDir()
    {
        var file1 = new File((File)primary, Integer.toString(value - 1));
        if (!file1.exists()) {
            file1.mkdir();
        }
        return file1;
    }
}
