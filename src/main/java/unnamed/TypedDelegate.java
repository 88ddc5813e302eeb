/*
 * Implements many small callback interfaces in one class. Each instance holds an untyped target,
 * and most methods cast it to the class their interface expects, so calling a method meant for
 * another kind of target throws ClassCastException. The type field matters only during
 * construction and in setParams, where it routes one audio-effect parameter to the right field of
 * the wrapped effect. The other methods cover layout offsets, menu preparation, purchase results,
 * ad loading, frame rendering and session setup, each working through target alone.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.activities.LoadActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

// One class serving many callbacks; 'type' selects the behaviour of shared methods.
public class TypedDelegate implements ReadyCallback, DoubleParamSink, IndexSelectionListener, ChildBoundsCallback, InsetsListener, PurchasesListener, LevelListener, ValueSetter, ViewListener, AsyncCallable, FrameCallback, ConnectionFailedListener, SessionCallback, MenuStateCallback {
    /**
     * Fixed at construction; among the methods, only setParams reads it, to choose which effect
     * field gets a value.
     */
    public final int type;
    /**
     * Untyped object that the interface methods cast, so its real class must match whichever
     * method is called.
     */
    public Object target;

    /**
     * Type 26 gets an empty immutable list as its target. Every other id gets a node provider
     * bound to this instance, using the API 26 variant on Android 8.0 and later.
     */
    public TypedDelegate(int typeId) {
        this.type = typeId;
        switch (typeId) {
            case 26:
                this.target = Collections.EMPTY_LIST;
                break;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new NodeProviderApi26(this);
                } else {
                    this.target = new NodeProviderBase(this);
                }
                break;
        }
    }

    public TypedDelegate(int typeId, Object target) {
        this.type = typeId;
        this.target = target;
    }

    /**
     * Always uses type 12 and builds a content-info target from the URI, clip description and link
     * URI. It uses ContentInfoApi25 on API 25 and later, and EventBuilder with 6 below that.
     */
    public TypedDelegate(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        type = 12;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoApi25(uri, clipDescription, linkUri);
        } else {
            this.target = new EventBuilder(uri, clipDescription, linkUri, 6);
        }
    }

    /**
     * Initialises the pattern flags first. The load runs on the background executor only when both
     * the backgroundInit switch and the backgroundLoad flag are true; otherwise a TaskRunner built
     * from the wrapper's request is started directly with the callback.
     */
    public static void load(Context context, AdCallbackWrapper adCallbackWrapper, Callback callback) {
        PatternFlags.initialize(context);
        if ((Boolean) FeatureSwitches.backgroundInit.get()) {
            if ((Boolean) SharedComponents.INSTANCE.tertiary.get(PatternFlags.backgroundLoad)) {
                BackgroundExecutors.background.execute(new LoadRunnable(context, adCallbackWrapper, callback));
                return;
            }
        }
        new TaskRunner(context, 0, adCallbackWrapper.request).start(callback);
    }

    /**
     * Returns null for every index, so no custom tab node is ever found.
     */
    public NodeInfo findCustomTabAt(int index) {
        return null;
    }

    @Override
    public int getChildOffsetLeft(View view) {
        // Left edge of the child's whole slot: its left minus the stored left inset and the left
        // margin. For example, left 40, inset 8 and margin 4 give 28. The layout params must be
        // BaseLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (BaseLayoutParams) view.getLayoutParams();
        return view.getLeft() - ((BaseLayoutParams) view.getLayoutParams()).insets.left - layoutParams.leftMargin;
    }

    @Override
    public int getChildOffsetRight(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (BaseLayoutParams) view.getLayoutParams();
        // Right edge of the slot, mirroring the left case: right 200 plus inset 8 plus margin 4
        // gives 212.
        return view.getRight() + ((BaseLayoutParams) view.getLayoutParams()).insets.right + layoutParams.rightMargin;
    }

    @Override
    public ListenableResult call() {
        SampleProcessor processor = (SampleProcessor) this.target;
        // Requests a banner ad with mostly null arguments and an empty Bundle, and returns the
        // result of the task that comes back.
        return (ListenableResult) processor.loadAd(processor.adContext, null, "BANNER", null, null, 0, null, new Bundle(), null).task.result();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Every connection failure completes the target future with the same generic exception;
        // the details in the ConnectionResult are not passed on.
        RuntimeException runtimeException = new RuntimeException("Connection failed.");
        ((ResultFuture) target).setException(runtimeException);
    }

    @Override
    public void onEditorReady() {
        // The target is another TypedDelegate whose own target is an EditorHolder; the editor is
        // marked initialised and its drawer enabled.
        EditorActivity editorActivity = ((EditorHolder) ((TypedDelegate) this.target).target).activity;
        editorActivity.isInitialized = true;
        editorActivity.drawer.enabled = true;
    }

    /**
     * The cast throws if target is not a Toolbar; otherwise the click is always reported as not
     * consumed.
     */
    @Override
    public boolean onMenuItemClick(ViewContainer adapterView, MenuItem menuItem) {
        ((Toolbar) target).getClass();
        return false;
    }

    @Override
    public void onNewSession(Object object) {
        // The new session wraps the engine and completes the future held by the target
        // LockReleaser. A null engine throws before any session is created.
        JsEngine engine = (JsEngine) object;
        AdLog.info("Getting a new session for JS Engine.");
        Objects.requireNonNull(engine);
        JsSession session = new JsSession(engine);
        ((ResultFuture) ((LockReleaser) target).future).set(session);
    }

    /**
     * Performs nothing and returns false for every action and view id.
     */
    public boolean onPerformAction(int action, int virtualViewId, Bundle bundle) {
        return false;
    }

    @Override
    public void onPrepareMenu(ViewContainer menuBuilder) {
        BundledToolbar toolbar = (BundledToolbar) target;

        // While the overflow menu is showing, nothing is prepared. Otherwise each registered
        // provider is asked in list order; because the list is copy-on-write, providers added
        // during the loop are not visited.
        OverflowPresenter overflowPresenter = toolbar.a.z;
        if (overflowPresenter != null && overflowPresenter.isOverflowShowing()) {
            return;
        }
        for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.M.c) {
            entry.provider.prepareMenu();
        }
    }

    @Override
    public void onPurchasesUpdated(ResponseStatus billingResult, ArrayList arrayList) {
        PurchaseManager billingClientLifecycle = (PurchaseManager) target;

        // Only result code 0 is processed. For any other code the list is ignored, but the client
        // is still released below.
        if (billingResult.code == 0) {
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object item = arrayList.get(i);
                i++;
                PurchaseRecord purchase = (PurchaseRecord) item;
                purchase.getClass();
                // Only in-app purchases that have details are reported. queryListener is cleared
                // after the first report, so at most one product id reaches the listener per call.
                if (purchase.productType.equals("inapp")) {
                    PurchaseDetails purchaseDetails = purchase.getDetails();
                    if (purchaseDetails != null) {
                        AudioFocusHolder callback = billingClientLifecycle.queryListener;
                        if (callback != null) {
                            String productId = purchaseDetails.productId;
                            // Kind 9 treats the host as an EditorActivity and uses TaskRunner mode
                            // 12; any other kind treats it as a LoadActivity with mode 19. Either
                            // way the product id is handled on the UI thread.
                            switch (callback.kind) {
                                case 9:
                                    ((EditorActivity) callback.host).runOnUiThread(new TaskRunner(callback, productId, 12, false));
                                    break;
                                default:
                                    ((LoadActivity) callback.host).runOnUiThread(new TaskRunner(callback, productId, 19, false));
                                    break;
                            }
                            billingClientLifecycle.queryListener = null;
                        }
                    }
                }
            }
        }
        // Runs whether the result code was 0 or not.
        billingClientLifecycle.releaseClient();
    }

    @Override
    public void renderFrame(long time, ByteReader byteReader) {
        // The target is an EventBuilder whose payload holds the FrameSink array that receives the
        // rendered frame.
        FrameRenderer.render(time, byteReader, (FrameSink[]) ((EventBuilder) this.target).payload);
    }

    @Override
    public void setParams(double peakInputGain, double sampleSize) {
        switch (this.type) {
            // Types 3, 14, 21 and the default read the first argument; types 4, 5, 6, 9 and 17 read
            // the second.
            case 3: {
                ((LevelEffect) target).level = (float) peakInputGain;
                return;
            }
            case 4: {
                ChorusEffect chorus = (ChorusEffect) target;
                // Gain takes the value and mix falls linearly from it: gain 0 gives mix 1.0, and
                // gain 1 gives mix 0.5.
                chorus.mix = (chorus.gain = (float) sampleSize) * -0.5f + 1.0f;
                return;
            }
            case 5: {
                DynamicsProcessor processor = (DynamicsProcessor) target;
                double inverse = 1.0 - sampleSize;
                double[] table = FastMath.SIN_TABLE;
                // Rate is 0.98 times the squared complement of the value: 0.5 gives 0.25 × 0.98 =
                // 0.245, and 1 gives 0.
                processor.rate = (float) (inverse * inverse) * 0.98f;
                return;
            }
            case 6: {
                DeEsserEffect deEsser = (DeEsserEffect) target;
                // The same mix goes to the effect and to each channel filter; a channel filter
                // that is null is skipped.
                float mix = (float) sampleSize;
                deEsser.mix = mix;
                BiquadFilter filter0 = deEsser.leftFilter;
                if (filter0 != null) {
                    filter0.level = mix;
                }
                BiquadFilter filter1 = deEsser.rightFilter;
                if (filter1 != null) {
                    filter1.level = mix;
                }
                return;
            }
            case 9: {
                FilterEffect filter = (FilterEffect) target;
                // Resonance is half the value, so 1.0 gives 0.5, and the filter coefficient is
                // recomputed at once from it.
                filter.resonance = (float) sampleSize * 0.5f;
                filter.updateCoefficient();
                return;
            }
            case 14: {
                SpectrumAnalyzer analyzer = (SpectrumAnalyzer) target;
                // The value is truncated to an int band count and passed to the display, and to
                // the processor when one exists.
                int bands = analyzer.bandCount = (int) peakInputGain;
                analyzer.display.setBandCount(bands);
                SpectrumProcessor processor = analyzer.processor;
                if (processor != null) {
                    processor.setBandCount(analyzer.bandCount);
                }
                return;
            }
            case 21: {
                // ToneEffect's waveform choice hands the chosen index here.
                setWaveformIndex((int) peakInputGain);
                return;
            }
            case 17: {
                PanEffect pan = (PanEffect) target;
                // Balance 0.5 gives both gains 1.0; balance 0 gives left 0 and right 1; balance 1
                // gives left 1 and right 0.
                pan.leftGain = Math.min(1.0f, (pan.balance = (float) sampleSize) * 2.0f);
                pan.rightGain = Math.min(1.0f, 2.0f - pan.balance * 2.0f);
                pan.getClass();
                pan.update();
                return;
            }
            default: {
                ((GranularStretchEffect) target).tempoScale = 1.0 / (peakInputGain / 100.0);
                return;
            }
        }
    }

    @Override
    public void setVolume(double volume) {
        // The same level goes to the effect and to both channel ramps, so left and right always
        // match.
        VolumeEffect volumeEffect = (VolumeEffect) this.target;
        float level = (float) volume;
        volumeEffect.volume = level;
        volumeEffect.leftRamp.setValue(level);
        volumeEffect.rightRamp.setValue(level);
    }

    @Override
    public void setWaveformIndex(int index) {
        WaveformGenerator waveformGenerator = ((ToneEffect) this.target).effect;
        // The index picks a name from WAVEFORM_NAMES. An index outside that array throws, and a
        // name the switch does not list leaves the waveform unchanged.
        String string = WaveformGenerator.WAVEFORM_NAMES[index];
        Objects.requireNonNull(waveformGenerator);
        Objects.requireNonNull(string);
        // Names map to waveform codes as follows: Sine 0, Triangle 1, Square 2, Sawtooth 3, Noise
        // 4.
        switch (string) {
            case "Square": {
                waveformGenerator.waveform = 2;
                break;
            }
            case "Sine": {
                waveformGenerator.waveform = 0;
                break;
            }
            case "Sawtooth": {
                waveformGenerator.waveform = 3;
                break;
            }
            case "Noise": {
                waveformGenerator.waveform = 4;
                break;
            }
            case "Triangle": {
                waveformGenerator.waveform = 1;
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count reported is the host's start padding.
        return ((ChildLayoutHost) this.target).getStartPadding();
    }

    public NodeInfo findFocusedNode(int focus) {
        return null;
    }

    @Override
    public int getScrollRange() {
        ChildLayoutHost host = (ChildLayoutHost) this.target;
        // Host width minus its end padding; for example, width 300 with end padding 16 gives 284.
        return host.width - host.getEndPadding();
    }

    @Override
    public View getChildAt(int index) {
        return ((ChildLayoutHost) this.target).getChildAt(index);
    }

    @Override
    public void onRequestSent(FailureInfo responseInfo) {
        try {
            ((RemoteAdCallback) this.target).onAdFailed(responseInfo.toProto());
        }
        catch (RemoteException remoteException) {
            AdLog.warn("", remoteException);
        }
    }
}
