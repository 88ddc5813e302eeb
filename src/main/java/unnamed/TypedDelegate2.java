/*
 * Serves many unrelated callbacks from one class: kind picks the behavior, and payload holds the
 * object that behavior acts on. Each constructor fixes kind and payload, and setAudioObject
 * replaces payload. Most methods cast payload to the type their kind stored, so calling a method
 * meant for another kind fails on the cast. setParams, onMenuClosed and onMenuOpened switch on
 * kind themselves, and getInstance keeps one shared kind-0 instance whose payload is an
 * EventTarget.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class TypedDelegate2
implements MenuCallback,
DoubleParamSink,
ValueSetter,
ModeSetter,
VolumeSetter,
InsetsListener,
AudioEffect,
ContentQueryWrapper,
AdEventCallback,
EngineLoadCallback,
InstanceProvider {
    /**
     * Shared kind-0 instance, built lazily by getInstance under the class lock.
     */
    public static TypedDelegate2 instance;
    public final int kind;
    public Object payload;

    /**
     * Only kind 26 gets an empty HashMap, which getOrCreateRef needs; every other kind starts with
     * a null payload.
     */
    public TypedDelegate2(int n) {
        this.kind = n;
        switch (this.kind) {
            default: {
                return;
            }
            case 26: 
        }
        this.payload = new HashMap();
    }

    public TypedDelegate2(int n, Object object) {
        this.kind = n;
        this.payload = object;
    }

    /**
     * Kind 0: uses the process-wide EventTarget, creating it on first use, as this instance's
     * payload.
     */
    public TypedDelegate2(Context object) {
        this.kind = 0;
        if (EventTarget.instance == null) {
            EventTarget.instance = new EventTarget((Context)object, 0);
        }
        this.payload = EventTarget.instance;
        TimeChangeListener.initialize((Context)object);
    }

    public TypedDelegate2(Context context, Uri uri) {
        this.kind = 8;
        // Kind 8: the client is null when no provider matches the uri, and close and query both
        // handle that.
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TypedDelegate2(Handler handler) {
        this.kind = 25;
        // Kind 25: deliver posts through this executor's handler.
        this.payload = new HandlerExecutor(handler, 2);
    }

    public TypedDelegate2(TimeChangeListener timeChangeListener) {
        this.kind = 15;
        // Kind 15: keeps the listener's product list as an ImmutableArrayBase.
        this.payload = (ImmutableArrayBase)timeChangeListener.productList;
    }

    /**
     * The first context wins; later calls return the same instance whatever context they pass.
     */
    public static final TypedDelegate2 getInstance(Context context) {
        synchronized (TypedDelegate2.class) {
            if (instance == null) {
                instance = new TypedDelegate2(context);
            }
            TypedDelegate2 typedDelegate2 = instance;
            return typedDelegate2;
        }
    }

    @Override
    public void onEngineLoaded() {
        AppContext.instance.clock.getClass();
        // Appends now minus startTime to the latencies, e.g. 1250 - 1000 = 250 ms.
        long currentTimeMillis = System.currentTimeMillis();
        EngineLoadState state = (EngineLoadState)this.payload;
        long startTime = state.startTime;
        ArrayList latencies = state.latencies;
        latencies.add(Long.valueOf(currentTimeMillis - startTime));
        // Logs the first recorded latency, which is the one just added only when the list was
        // empty.
        AdLog.debug("LoadNewJavascriptEngine(onEngLoaded) latency is " + latencies.get(0) + " ms.");
        Handler handler = DialogHelper.mainHandler;
        EngineLoadTask task = new EngineLoadTask(state.target, state.settings, state.extras, latencies, startTime, 0);
        PatternKey patternKey = PatternFlags.engineLoadDelay;
        // Posts the follow-up task on the main handler after the delay read from the
        // engineLoadDelay flag.
        handler.postDelayed(task, ((Integer)SharedComponents.INSTANCE.tertiary.get(patternKey)).intValue());
    }

    @Override
    public void onMenuClosed(ViewContainer viewContainer, boolean bl) {
        switch (this.kind) {
            // Finds the panel whose menu is the closed container's root. Closing a sub-menu
            // notifies and force-closes that root's panel; closing a root passes the caller's flag
            // on.
            default: {
                ActivityDelegate delegate = (ActivityDelegate)this.payload;
                ViewContainer root = viewContainer.getRoot();
                boolean bl2 = root != viewContainer;
                if (bl2) {
                    viewContainer = root;
                }
                PanelState[] panels = delegate.panels;
                int n = panels != null ? panels.length : 0;
                PanelState panel = null;
                int n2 = 0;
                while (n2 < n) {
                    panel = panels[n2];
                    if (panel != null && panel.menu == viewContainer) break;
                    ++n2;
                    panel = null;
                }
                if (panel == null) return;
                if (bl2) {
                    delegate.notifyPanelClosed(panel.featureId, panel, root);
                    delegate.closePanel(panel, true);
                    return;
                }
                delegate.closePanel(panel, bl);
                return;
            }
            case 1: 
        }
        // Kind 1: closing a sub-menu also closes its parent's root menu before the controller's
        // callback, if any, is told.
        if (viewContainer instanceof SubMenuContainer) {
            ((SubMenuContainer)viewContainer).parentMenu.getRoot().close(false);
        }
        MenuCallback callback = ((ViewController)this.payload).callback;
        if (callback == null) return;
        callback.onMenuClosed(viewContainer, bl);
    }

    @Override
    public void setParams(double d, double d2) {
        switch (this.kind) {
            // Any kind not listed below lands here. Kinds 19, 17 and 16 read only the second
            // value; the rest read the first.
            default: {
                ToneEffect toneEffect = (ToneEffect)this.payload;
                WaveformGenerator effect = toneEffect.effect;
                // Sets the start frequency in Hz (the generator advances its phase by frequency /
                // rate), then keeps the change equal to end minus start.
                double start = effect.ampStart = (float)d;
                effect.phaseRate = effect.ampEnd - start;
                return;
            }
            case 19: {
                MixBalance balance = (MixBalance)this.payload;
                float f = (float)d2;
                // Crossfade from the second value: 0 gives dry 1 and wet 0, 0.5 gives both 1, and
                // 0.75 gives dry 0.5 and wet 1.
                balance.dryGain = Math.min((1.0f - f) * 2.0f, 1.0f);
                balance.wetGain = Math.min(f * 2.0f, 1.0f);
                return;
            }
            case 17: {
                ReverbEffect reverbEffect = (ReverbEffect)this.payload;
                ReverbChannel leftReverb = reverbEffect.leftReverb;
                float f = (float)d2;
                // Sets the feedback of every FeedbackStage among the 64 to f^0.25 × 0.99, e.g.
                // 0.0625 gives 0.495; the right channel is updated only when stereo.
                for (int i = 0; i < 64; i++) {
                    ReverbStage stage = leftReverb.stages[i];
                    if (stage instanceof FeedbackStage) {
                        ((FeedbackStage)stage).feedback = (float)Math.pow(f, 0.25) * 0.99f;
                    }
                }
                if (!reverbEffect.stereo) return;
                ReverbChannel rightReverb = reverbEffect.rightReverb;
                for (int i = 0; i < 64; i++) {
                    ReverbStage stage = rightReverb.stages[i];
                    if (stage instanceof FeedbackStage) {
                        ((FeedbackStage)stage).feedback = (float)Math.pow(f, 0.25) * 0.99f;
                    }
                }
                return;
            }
            case 16: {
                FilterBank filterBank = (FilterBank)this.payload;
                // Maps 0..1 onto resonance 0.8..0.99, e.g. 0.5 gives 0.895, and applies it to the
                // bank and all 16 bands.
                float f = (float)d2 * 0.19f + 0.8f;
                filterBank.resonance = f;
                filterBank.band1.resonance = f;
                filterBank.band2.resonance = f;
                filterBank.band3.resonance = f;
                filterBank.band4.resonance = f;
                filterBank.band5.resonance = f;
                filterBank.band6.resonance = f;
                filterBank.band7.resonance = f;
                filterBank.band8.resonance = f;
                filterBank.band9.resonance = f;
                filterBank.band10.resonance = f;
                filterBank.band11.resonance = f;
                filterBank.band12.resonance = f;
                filterBank.band13.resonance = f;
                filterBank.band14.resonance = f;
                filterBank.band15.resonance = f;
                filterBank.band16.resonance = f;
                return;
            }
            case 14: {
                ((AudioFilter)this.payload).amount = (float)d / 100.0f;
                return;
            }
            case 13: {
                PhaserEffect phaserEffect = (PhaserEffect)this.payload;
                // Stores the rate, then the per-sample phase step rate / sampleCount × 2π, e.g.
                // rate 2 over 44100 gives about 0.000285.
                phaserEffect.phaseIncrement = (float)((phaserEffect.rate = (float)d) / phaserEffect.sampleCount * 6.283185307179586);
                return;
            }
            case 12: {
                ((GainEffect)this.payload).gain = (float)DspMath.pow10(d / 20.0);
                return;
            }
            case 7: {
                ((SpectrumView)this.payload).setFalloff((float)d);
                return;
            }
            case 6: {
                ((DistortionEffect)this.payload).preGain = (float)d / 100.0f;
                return;
            }
            // Kind 4 falls through to set the filter frequency straight from the first value.
            case 4: 
        }
        ((BandFilter)((FilterHolder)this.payload).filter).frequency = d;
    }

    @Override
    public void close() {
        // Kind 8: a null client is skipped. An AutoCloseable client is closed, and a client that
        // is neither AutoCloseable nor an ExecutorService is released; any throwable is rethrown
        // unchecked.
        try {
            ContentProviderClient client = (ContentProviderClient)this.payload;
            if (client != null) {
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable)client).close();
                    return;
                }
                if (client instanceof ExecutorService) {
                    ExecutorHelper.shutdown((ExecutorService)client);
                    return;
                }
                client.release();
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void setMode(int n) {
        ((DelayEffect)this.payload).delayType = n;
    }

    @Override
    public void finish() {
        ((AudioObject)this.payload).setChannels(2);
    }

    @Override
    public void addControls(ControlPanel panel) {
    }

    @Override
    public Cursor query(Uri uri, String[] stringArray, String[] stringArray2) {
        ContentProviderClient client = (ContentProviderClient)this.payload;
        if (client == null) {
            return null;
        }
        try {
            // Matches rows where the query column equals the first selection argument; a null
            // client or a RemoteException, logged as a warning, yields null.
            return client.query(uri, stringArray, "query = ?", stringArray2, null, null);
        }
        catch (RemoteException remoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", remoteException);
            return null;
        }
    }

    @Override
    public Object get() {
        // Builds a new EventDatabaseHelper on each call from the provider's context and the
        // current schema version.
        Context context = (Context)((ContextProvider)this.payload).get();
        int schemaVersion = Integer.valueOf(EventDatabaseHelper.schemaVersion);
        return new EventDatabaseHelper(schemaVersion, context, "com.google.android.datatransport.events");
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951850);
    }

    @Override
    public void setVolume(double d) {
        LevelEffect levelEffect = (LevelEffect)this.payload;
        float f = (float)d;
        levelEffect.level = f;
        // Both channel smoothers get the same target as the stored level.
        levelEffect.leftSmoother.setTarget(f);
        levelEffect.rightSmoother.setTarget(f);
    }

    @Override
    public boolean needsChannelChoice() {
        return true;
    }

    @Override
    public void setAudioObject(AudioObject audioObject) {
        this.payload = audioObject;
    }

    public void onResult(ResponseStatus responseStatus) {
        PurchaseManager purchaseManager = (PurchaseManager)this.payload;
        // The toast shows only for code 0, but the client is released for every result.
        if (responseStatus.code == 0) {
            Toast.makeText(purchaseManager.appContext, 2131952164, 1).show();
        }
        purchaseManager.releaseClient();
    }

    public void onValueSet(Object value) {
        ((UpdateHandler)this.payload).handle((UpdateEvent)value);
    }

    @Override
    public void prepare(FloatFileReader floatFileReader) {
    }

    @Override
    public void onPacketReady(AdPacket audioObjectCreator) {
        try {
            if (false) {
                throw (RemoteException)null;
            }
            ((AdEventListener3)this.payload).onResult(audioObjectCreator.toProto());
            return;
        }
        catch (RemoteException remoteException) {
            // A RemoteException from the listener is logged, not rethrown.
            AdLog.warn("", remoteException);
            return;
        }
    }

    @Override
    public boolean isWholeFile() {
        return true;
    }

    @Override
    public int getBlockSize() {
        // 1024 << 3 = 8192.
        return 1024 << 3;
    }

    @Override
    public boolean canHandle(boolean bl, boolean bl2) {
        return false;
    }

    @Override
    public boolean isInPlace() {
        return false;
    }

    @Override
    public boolean onMenuOpened(ViewContainer object) {
        Window.Callback callback;
        switch (this.kind) {
            default: {
                ActivityDelegate delegate = (ActivityDelegate)this.payload;
                // Default kind: always returns true. It tells the window callback only about a
                // root menu, and only when the action bar is enabled, a callback exists and the
                // delegate is not destroyed.
                if (object != object.getRoot()) return true;
                if (!delegate.actionBarEnabled) return true;
                if ((callback = delegate.window.getCallback()) == null) return true;
                if (delegate.destroyed) return true;
                callback.onMenuOpened(108, object);
                return true;
            }
            case 1: 
        }
        ViewController controller = (ViewController)this.payload;
        boolean bl2 = false;
        // Kind 1: the controller's own menu returns false. Any other container must be a
        // SubMenuContainer, and the answer comes from the callback, or false if there is none.
        if (object == controller.menu) return bl2;
        ((SubMenuContainer)object).item.getClass();
        MenuCallback menuCallback = controller.callback;
        if (menuCallback == null) return bl2;
        bl2 = menuCallback.onMenuOpened(object);
        return bl2;
    }

    /**
     * Kind 26 only. Creates one AtomicReference per key on first request and reads it back, both
     * inside the lock, so two callers get the same reference.
     */
    public AtomicReference getOrCreateRef(String string) {
        synchronized (this) {
            if (!((HashMap)this.payload).containsKey(string)) {
                AtomicReference atomicReference = new AtomicReference();
                ((HashMap)this.payload).put(string, atomicReference);
            }
            return (AtomicReference)((HashMap)this.payload).get(string);
        }
    }

    @Override
    public float[] process(float[] fArray) {
        return AudioUtils.toStereo(fArray);
    }

    @Override
    public void applyInPlace(FileChannel channel, SelectionRange selectionRange, LoadCallback loadCallback) {
    }

    public void clearGpid() throws IOException {
        // Shares the class lock with getInstance and removes both gpid keys together under it.
        synchronized (TypedDelegate2.class) {
            ((EventTarget)this.payload).remove("vendor_scoped_gpid_v2_id");
            ((EventTarget)this.payload).remove("vendor_scoped_gpid_v2_creation_time");
            return;
        }
    }

    public void deliver(NetworkRequest request, IntentBuilder response, PostAction action) {
        // Marks the response delivered under the request's lock before posting the dispatch task
        // to the handler, so the flag is set before that task runs.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        TaskDispatcher2 task = new TaskDispatcher2(request, response, action, 15);
        ((HandlerExecutor)this.payload).handler.post(task);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the throwable leave as itself whatever its type; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
