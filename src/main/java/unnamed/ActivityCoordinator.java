/*
 * Connects many unrelated callbacks through one class: each instance holds an untyped target and
 * an integer kind, and each method casts target to the type it expects, so callers must pair a
 * target with the methods that fit it. The int constructor builds a few targets itself: an element
 * group, a hash set holder, a list, or an access-ordered map. The other constructors take a target
 * from the caller or create a purchase manager. setParams is the only method that switches on
 * kind, sending parameter values to audio effects. The rest cover web message boundary proxies, ad
 * signal pings, telemetry parcels, shared playback state, billing setup, recycler position
 * bookkeeping and caption descriptor parsing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.internal.TelemetryData;

import io.pellalix.wavstudio.objects.AudioObject;

import java.lang.reflect.InvocationHandler;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityCoordinator implements WebMessageListenerBoundaryInterface, Resettable, DoubleParamSink, Stoppable, ValueSetter, InsetsListener, PositionListener, WebFeatureProvider, VolumeController, Initializable {

    public static String sharedText;
    /**
     * One cache shared by every instance; the kind 1 constructor puts it after the builtin default
     * element in the group it builds.
     */
    public static final ObjectCache sRegistry = new ObjectCache(18);
    /**
     * Every method casts this to its own expected type, so calling a method whose type does not
     * match the target throws ClassCastException at the cast.
     */
    public Object target;
    /**
     * Picks the branch in setParams and the target built by the int constructor; the other methods
     * do not read it.
     */
    public final int kind;

    /**
     * Wraps an existing target; kind must match the setParams branch the caller needs, because
     * setParams dispatches on it.
     */
    public ActivityCoordinator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the target for kinds 1, 2, 10 and 15; any other kind leaves target null until a
     * caller assigns the public field.
     */
    public ActivityCoordinator(int i) {
        kind = i;
        switch(i) {
            case 1:
                SharedConfig config = SharedConfig.INSTANCE;
                // Kind 1: a group holding the builtin default element followed by the shared
                // registry.
                ElementGroup group = new ElementGroup(19, new CacheElement[]{BuiltinElements.defaultElement, sRegistry});
                Charset charset = TextCharsets.defaultCharset;
                target = group;
                break;
            case 2:
                // Kind 2: a holder whose hash set starts with one fixed entry, which
                // storeEmulatorBundle may later remove.
                target = new HashSetHolder();
                ((HashSet) ((HashSetHolder) target).hashes).add("B3EEABB8EE11C2BE770B684D95219ECB");
                break;
            case 10:
                // Kind 10: the list that addListener appends to.
                target = new ArrayList();
                break;
            case 15:
                // Kind 15: passing true as the third argument puts the map in access order, so
                // each read moves its entry to the end of iteration.
                target = new LinkedHashMap(0, 0.75f, true);
                break;
        }
    }

    /**
     * Kind 14 with a purchase manager built from the context and activity; startPurchaseFlow
     * expects this target.
     */
    public ActivityCoordinator(Context context, Activity activity) {
        kind = 14;
        target = new PurchaseManager(context, activity);
    }

    /**
     * Needs a kind 2 holder. Stores the bundle in the holder's extras under the adapter class
     * name, replacing any bundle already there. When the bundle's _emulatorLiveAds flag is true,
     * it also removes the fixed hash entry added by the constructor; Bundle.getBoolean returns
     * false for a missing key, so the entry then stays.
     */
    public void storeEmulatorBundle(Bundle bundle) {
        HashSetHolder holder = (HashSetHolder) target;
        ((Bundle) holder.extrasBundle).putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            ((HashSet) holder.hashes).remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * Reports the failure and sends a ping with the reason and the current attempt count. It then
     * retries webview setup only while the retry flag is on, no earlier init has succeeded, and
     * the attempt counter is below the limit.
     */
    @Override
    public void onSignalInitFailed(Throwable th) {
        AdServices.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        SampleProcessor processor = (SampleProcessor) target;
        AdPings.sendPing(processor.pingTarget, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(processor.initAttempts.get())));
        AdLog.error("Failed to initialize webview for loading SDKCore. ", th);
        // getAndIncrement compares the old count and runs only after the first two checks pass.
        // With a limit of 3, failures at counts 0, 1 and 2 each retry, and the fourth failure
        // stops.
        if (((Boolean) FlagStore.instance.values.get(AdFlags.signalRetryEnabled)).booleanValue() && !processor.initialized.get() && processor.initAttempts.getAndIncrement() < ((Integer) FlagStore.instance.values.get(AdFlags.signalRetryLimit)).intValue()) {
            processor.initializeWebView();
        }
    }

    /**
     * Sends the held telemetry data to the remote service as a one-way binder call, then completes
     * the task with a null result. Any throwable is rethrown unchanged through sneakyThrow.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            TelemetryClient client = (TelemetryClient) obj;
            TaskCompletion completion = (TaskCompletion) obj2;
            TelemetryService service = (TelemetryService) client.getService();
            TelemetryData telemetryData = (TelemetryData) target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.descriptor);
            int marker = ParcelCodec.marker;
            // Writes the nullable layout: 0 alone for null data, or 1 followed by the data's own
            // fields.
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does
                // not wait for the remote side.
                service.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycled even when transact throws, so the pooled parcel always goes back.
                parcel.recycle();
            }
            // Reached only when transact returned normally.
            completion.task.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the values to the effect chosen by kind; each case reads only the argument it needs
     * and casts target to that effect's type.
     */
    @Override
    public void setParams(double d, double d2) {
        switch(kind) {
            case 4:
                DelayEffect delay = (DelayEffect) target;
                // Kind 4: d2 is multiplied by 4, divided by 1000, then multiplied by
                // getSampleCount. For example, d2=250 gives 1.0, and a count of 44100 then gives
                // 44100 delay samples. The secondary line, when present, gets half of that.
                float scaled = (4 * ((float) d2)) / 1000.0f;
                float rate = delay.audioObject.getSampleCount();
                delay.delaySamples = (int) (scaled * rate);
                EffectStage stage = delay.secondaryLine;
                if (stage != null) {
                    stage.size = delay.delaySamples / 2.0f;
                }
                break;
            case 5:
                // Kind 5: forwards d together with the track audio's sample count.
                TrackControl track = (TrackControl) target;
                ((ParamProcessor) track.processor).update(((AudioObject) track.audio).getSampleCount(), d);
                break;
            case 7:
                // Kind 7: stores d as the filter frequency and copies it to each channel that
                // exists; a missing channel is skipped.
                DualFilter filter = (DualFilter) target;
                float frequency = (float) d;
                filter.frequency = frequency;
                FilterChannel leftChannel = filter.left;
                if (leftChannel != null) {
                    leftChannel.frequency = frequency;
                }
                FilterChannel rightChannel = filter.right;
                if (rightChannel != null) {
                    rightChannel.frequency = frequency;
                }
                break;
            case 8:
                // Kind 8: d is a percentage, so 50 becomes 0.5.
                DelayEffect gainEffect = (DelayEffect) target;
                gainEffect.damp = ((float) d) / 100.0f;
                break;
            case 9:
                DistortionEffect feedbackEffect = (DistortionEffect) target;
                // Maps d2 in 0..1 onto 0.01..0.99: 0 gives 0.01, 0.5 gives 0.5 and 1 gives 0.99.
                feedbackEffect.filterCoeff = (float) d2 * 0.98f + 0.01f;
                feedbackEffect.getClass();
                break;
            case 12:
                GainStage gainStage = (GainStage) target;
                // Kind 12: d is divided by 20 before pow10, so d=-6 passes -0.3.
                gainStage.gain = (float) DspMath.pow10(d / 20.0d);
                break;
            // Kind 11: truncates d to an integer mode, so 2.9 becomes 2.
            case 11:
                ((FilterEffect) target).filterMode = (int) d;
                break;
            case 16:
                DynamicsProcessor levelEffect = (DynamicsProcessor) target;
                levelEffect.attack = levelEffect.computeGain((float) d);
                break;
            case 17:
                // Kind 17: sets one end and passes the sorted pair to setRange; value 8 with
                // otherValue 3 gives range 3..8, and value 1 gives 1..3.
                RangeControl rangeControl = (RangeControl) target;
                float rangeValue = (float) d;
                rangeControl.value = rangeValue;
                rangeControl.setRange(Math.min(rangeValue, rangeControl.otherValue), Math.max(rangeControl.value, rangeControl.otherValue));
                break;
            case 20:
                // Kind 20: stores the amount and pushes it to each stage that exists; both stages
                // end up with the same stored amount.
                StereoEffect stereo = (StereoEffect) target;
                float amount = (float) d;
                stereo.amount = amount;
                EffectStage leftStage = stereo.leftStage;
                if (leftStage != null) {
                    leftStage.setValue(amount);
                }
                if (stereo.rightStage != null) {
                    StereoEffect stereoTarget = (StereoEffect) target;
                    stereoTarget.rightStage.setValue(stereoTarget.amount);
                }
                break;
            case 21:
                ChannelProcessor channelProcessor = (ChannelProcessor) target;
                // Kind 21: d is truncated and clamped to 4..64 bands before the primary bank
                // rebuilds, so 100 becomes 64 and 2 becomes 4.
                int size = (int) d;
                FilterBank primaryBank = channelProcessor.primary;
                primaryBank.getClass();
                primaryBank.bandCount = Math.max(4, Math.min(64, size));
                primaryBank.rebuild();
                // The secondary bank gets the same count only when linked; otherwise it keeps its
                // old band count.
                if (channelProcessor.linked) {
                    FilterBank secondaryBank = channelProcessor.secondary;
                    secondaryBank.getClass();
                    secondaryBank.bandCount = Math.max(4, Math.min(64, size));
                    secondaryBank.rebuild();
                }
                break;
            // Kind 22: grain size is d truncated to an int.
            case 22:
                ((GranularStretchEffect) target).grainSize = (int) d;
                break;
            // Any unlisted kind is the tone generator's end amplitude and uses only d2 (0..1). The
            // slope goes negative when the end is below the start.
            default:
            {
                WaveformGenerator range = ((ToneEffect) target).effect;
                range.ampScale = (float) d2;
                // Example: offset 0.2 with d2 0.5 gives slope 0.3.
                range.ampSlope = range.ampScale - range.offset;
                break;
            }
        }
    }

    /**
     * Wraps the factory's statics handler in a proxy that implements the boundary interface;
     * target must be the provider factory.
     */
    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryProxies.create(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    /**
     * A fixed list that this listener side reports; unlike getFeatures, it does not ask the
     * factory.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Stores the index and refreshes the selection right away.
     */
    public void setIndex(int i) {
        SelectionModel selection = (SelectionModel) target;
        selection.index = i;
        selection.refresh();
    }

    /**
     * Affects only an active player: marks it paused and halted and clears the static running flag
     * that all players share.
     */
    @Override
    public void pause() {
        SharedPlayer audioPlayer = (SharedPlayer) target;
        if (audioPlayer.active) {
            audioPlayer.paused = true;
            audioPlayer.halted = true;
            SharedPlayer.running = false;
        }
    }

    /**
     * Same state change as pause; because paused is set, resume can restart the player afterwards.
     */
    @Override
    public void stop() {
        SharedPlayer audioPlayer = (SharedPlayer) target;
        if (audioPlayer.active) {
            audioPlayer.paused = true;
            audioPlayer.halted = true;
            SharedPlayer.running = false;
        }
    }

    /**
     * Asks the provider factory held as target for its supported features.
     */
    @Override
    public String[] getFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    @Override
    public void flush() {
        ((SharedPlayer) target).flushBuffers();
    }

    /**
     * Stores the flag on the group, and copies it to the two units only when both exist; if either
     * is missing, neither unit changes. A null value throws NullPointerException on unboxing.
     */
    @Override
    public void setEnabled(Boolean value) {
        BypassGroup group = (BypassGroup) target;
        boolean bypassed = value;
        group.bypassed = bypassed;
        BypassUnit first = group.first;
        if (first != null) {
            BypassUnit second = group.second;
            if (second != null) {
                first.bypassed = bypassed;
                second.bypassed = bypassed;
            }
        }
    }

    /**
     * The same volume, narrowed to float, goes to the mixer and to both outputs.
     */
    @Override
    public void setVolume(double d) {
        MixerEngine mixer = (MixerEngine) target;
        float volume = (float) d;
        mixer.volume = volume;
        mixer.leftOutput.setVolume(volume);
        mixer.rightOutput.setVolume(volume);
    }

    /**
     * Undoes pause or stop only for a player that is both active and paused, setting the shared
     * running flag again.
     */
    @Override
    public void resume() {
        SharedPlayer audioPlayer = (SharedPlayer) target;
        if (audioPlayer.active && audioPlayer.paused) {
            audioPlayer.paused = false;
            audioPlayer.halted = false;
            SharedPlayer.running = true;
        }
    }

    /**
     * Asks the factory for the provider of this WebView and wraps the returned handler in a
     * boundary proxy.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryProxies.create(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView));
    }

    /**
     * Records new insets on the layout and returns them unchanged. When they equal the stored
     * insets, nothing else happens, so repeated identical insets cause no new layout pass.
     */
    public WindowInsetsState applyInsets(View view, WindowInsetsState insets) {
        InsetsImpl impl = insets.impl;
        BundledCoordinatorLayout coordinatorLayout = (BundledCoordinatorLayout) target;
        if (!Objects.equals(coordinatorLayout.t, insets)) {
            coordinatorLayout.t = insets;
            int topInset = insets.getTopInset();
            boolean z = true;
            // With a top inset, or with a background, the layout must draw; only when it has
            // neither may setWillNotDraw skip drawing.
            coordinatorLayout.u = topInset > 0;
            if (!coordinatorLayout.u && coordinatorLayout.getBackground() == null) {
                z = false;
            }
            coordinatorLayout.setWillNotDraw(!z);
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap viewMap = ViewCompatHelper.viewMap;
                    if (childAt.getFitsSystemWindows() && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                    i++;
                }
            }
            // Requested on every change of insets, including a change to none.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }


    /**
     * Turns an incoming web message into wrapped ports and typed data, then handles JavaScript
     * session commands against the service's session map.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryProxies.create(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] webMessagePorts = webMessageBoundaryInterface.getPorts();
        PortWrapper[] portWrappers = new PortWrapper[webMessagePorts.length];
        for (int i = 0; i < webMessagePorts.length; i++) {
            InvocationHandler portHandler = webMessagePorts[i];
            PortWrapper portWrapper = new PortWrapper(24, false);
            portWrapper.port = (WebMessagePortBoundaryInterface) BoundaryProxies.create(WebMessagePortBoundaryInterface.class, portHandler);
            portWrappers[i] = portWrapper;
        }
        MessageData message;
        // Without array buffer support, only string data is read. With it, payload type 0 is read
        // as a string, 1 as an array buffer, and any other type drops the message.
        if (!FeatureRegistry.arrayBufferFeature.isSupported()) {
            message = new MessageData(webMessageBoundaryInterface.getData());
        } else {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryProxies.create(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type != 1) {
                    message = null;
                } else {
                    byte[] buffer = webMessagePayloadBoundaryInterface.getAsArrayBuffer();
                    // This message keeps kind 1 and no text, so the kind check below rejects it
                    // with IllegalStateException.
                    message = new MessageData();
                    Objects.requireNonNull(buffer);
                    message.text = null;
                    message.kind = 1;
                }
            } else {
                message = new MessageData(webMessagePayloadBoundaryInterface.getAsString());
            }
        }
        if (message != null) {
            IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) BoundaryProxies.create(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            ReplyProxy peer = (ReplyProxy) replyProxy.getOrCreatePeer(new PeerFactory(0, replyProxy));
            SessionService sessionService = (SessionService) ((ServiceHolder) target).service;
            HashMap sessions = (HashMap) sessionService.sessions;
            int messageKind = message.kind;
            if (messageKind != 0) {
                String error = new StringBuilder("Wrong data accessor type detected. ")
                        .append(messageKind != 0 ? messageKind != 1 ? "Unknown" : "ArrayBuffer" : "String").append(" expected, but got ")
                        .append("String").toString();
                throw new IllegalStateException(error);
            }
            // The text must be JSON with a method string and a data object holding adSessionId; a
            // missing key or bad JSON throws JSONException, which is logged, and the message is
            // ignored.
            String str = "adSessionId";
            try {
                JSONObject jSONObject = new JSONObject(message.text);
                String string = jSONObject.getString("method");
                String string2 = jSONObject.getJSONObject("data").getString(str);
                // startSession goes to the service. finishSession finishes and removes the session
                // with that id. An unknown id or any other method does nothing.
                if (string.equals("startSession")) {
                    SessionService.startSession(sessionService, string2);
                } else if (string.equals("finishSession")) {
                    AdSession session = (AdSession) sessions.get(string2);
                    if (session != null) {
                        session.finish();
                        sessions.remove(string2);
                    }
                }
            } catch (JSONException e) {
                AdPings.logError(e, "Error parsing JS message in JavaScriptSessionService.");
            }
        }
    }

    /**
     * Needs the kind 10 list target; the same listener added twice stays in the list twice.
     */
    public void addListener(UpdateListener listener) {
        ((ArrayList) target).add(listener);
    }

    /**
     * Saves the callbacks, state and a fixed product id on the manager. It then either
     * acknowledges at once, or builds a billing client and connects it with the manager as
     * listener.
     */
    public void startPurchaseFlow(int i, Runnable onSuccess, Runnable onFailure, AudioFocusHolder callback) {
        PurchaseManager manager = (PurchaseManager) target;
        manager.successRunnable = onSuccess;
        manager.failureRunnable = onFailure;
        manager.connectionState = i;
        manager.productId = "wavstudio_pro_upgrade";
        manager.queryListener = callback;
        // Takes the shortcut when bit 4 of the shared flags is set and i is not 2. For example,
        // flags 0b10000 with i=1 acknowledges at once, while i=2 always goes through billing.
        if ((PurchaseManager.sFlags.flags >> 4 & 1) == 1 && i != 2) {
            manager.acknowledge(null);
            return;
        }
        Context context = manager.appContext;
        BillingBuilder builder = new BillingBuilder(context);
        builder.pendingOptions = new PendingPurchaseOptions();
        builder.listener = manager;
        // Checked in order: context first, then listener, then pending purchase options; each
        // missing one throws IllegalArgumentException before any client is built.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (((PurchaseManager) builder.listener) == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        } else if (((PendingPurchaseOptions) builder.pendingOptions) != null) {
            ((PendingPurchaseOptions) builder.pendingOptions).getClass();
            if (((PurchaseManager) builder.listener) != null) {
                // useExtendedClient picks which client class is built; both receive the options,
                // context and manager.
                manager.billingClient = builder.useExtendedClient() ? new BillingReporter((PendingPurchaseOptions) builder.pendingOptions, context, (PurchaseManager) builder.listener) : new ResponseCallback((PendingPurchaseOptions) builder.pendingOptions, context, (PurchaseManager) builder.listener);
            } else {
                manager.billingClient = builder.useExtendedClient() ? new BillingReporter((PendingPurchaseOptions) builder.pendingOptions, context) : new ResponseCallback((PendingPurchaseOptions) builder.pendingOptions, context);
            }
            manager.billingClient.connect(manager);
        } else {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
    }

    /**
     * Commands are single bit values: 1 add, 2 remove, 4 update, 8 move. Each is forwarded with
     * its start and count to the matching onItems method, and any other value is ignored.
     */
    public void dispatchAdapterUpdate(AdapterOp op) {
        BundledRecyclerView recyclerView = (BundledRecyclerView) target;
        int command = op.command;
        if (command != 1) {
            if (command == 2) {
                recyclerView.r.onItemsRemoved(op.start, op.count);
            } else if (command == 4) {
                recyclerView.r.onItemsUpdated(op.start, op.count);
            } else if (command == 8) {
                recyclerView.r.onItemsMoved(op.start, op.count);
            }
        } else {
            recyclerView.r.onItemsAdded(op.start, op.count);
        }
    }

    /**
     * Scans every child, hidden ones included, and returns the first valid holder at position i
     * that is not in the hidden list. Returns null when no holder qualifies; invalid holders never
     * match.
     */
    public ItemHolder findViewHolderForPosition(int i) {
        BundledRecyclerView recyclerView = (BundledRecyclerView) target;
        int childCount = recyclerView.e.getAllChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            ItemHolder holder = BundledRecyclerView.I(recyclerView.e.getAllChildAt(i2));
            if (holder != null && !holder.isInvalid() && holder.position == i) {
                // Hidden views only count when no visible holder has this position.
                if (!((ArrayList) recyclerView.e.hiddenViews).contains(holder.itemView)) {
                    return holder;
                }
            }
        }
        return null;
    }

    public void offsetPositionsForRemove(int i, int i2) {
        BundledRecyclerView recyclerView = (BundledRecyclerView) target;
        int childCount = recyclerView.e.getAllChildCount();
        // The end is exclusive: i=5 and i2=3 cover positions 5, 6 and 7. Attached holders in that
        // range are only flagged here; their positions are not shifted. Holders after it move back
        // by i2, so 8 becomes 5.
        int i3 = i + i2;
        for (int i4 = 0; i4 < childCount; i4++) {
            View child = recyclerView.e.getAllChildAt(i4);
            ItemHolder holder = BundledRecyclerView.I(child);
            // Ignored holders are left alone; the rest are either shifted or flagged, and holders
            // before i are untouched.
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.position;
                if (position >= i3) {
                    holder.offsetPosition(-i2, false);
                    // Set whenever a position shifts, so the next layout pass knows the structure
                    // moved.
                    recyclerView.i0_2.structureChanged = true;
                } else if (position >= i) {
                    // Removed-range holders get flags 2 and 1024, and their layout params are
                    // marked so insets are computed again.
                    holder.addFlags(2);
                    holder.addFlags(1024);
                    ((ItemLayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.b;
        ArrayList arrayList = recycler.cachedViews;
        // Walks the cache backwards because recycleCachedAt removes entries, which would shift
        // later indices under a forward loop.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ItemHolder cached = (ItemHolder) arrayList.get(size);
            if (cached != null) {
                int position = cached.position;
                if (position >= i3) {
                    cached.offsetPosition(-i2, false);
                } else if (position >= i) {
                    cached.addFlags(2);
                    // A cached holder inside the removed range is flagged and dropped from the
                    // cache rather than kept with a stale position.
                    recycler.recycleCachedAt(size);
                }
            }
        }
        recyclerView.m0 = true;
    }

    /**
     * Shifts every attached and cached holder at or after i forward by i2, and leaves holders
     * before i untouched. For example, inserting 2 items at 4 moves 4 to 6 and 7 to 9, while 3
     * stays.
     */
    public void offsetPositionsForAdd(int i, int i2) {
        BundledRecyclerView recyclerView = (BundledRecyclerView) target;
        int childCount = recyclerView.e.getAllChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            ItemHolder holder = BundledRecyclerView.I(recyclerView.e.getAllChildAt(i3));
            if (holder != null && !holder.shouldIgnore() && holder.position >= i) {
                holder.offsetPosition(i2, false);
                recyclerView.i0_2.structureChanged = true;
            }
        }
        ArrayList arrayList = recyclerView.b.cachedViews;
        int size = arrayList.size();
        for (int i4 = 0; i4 < size; i4++) {
            ItemHolder cached = (ItemHolder) arrayList.get(i4);
            if (cached != null && cached.position >= i) {
                // Cached holders pass true as the second offsetPosition argument, while attached
                // holders pass false.
                cached.offsetPosition(i2, true);
            }
        }
        recyclerView.requestLayout();
        recyclerView.l0 = true;
    }

    /**
     * Logs success. Only when retry is enabled does it send the success ping with the attempt
     * count and mark the processor initialized, which stops onSignalInitFailed from retrying.
     */
    @Override
    public void onInitialized(Object obj) {
        SampleProcessor processor = (SampleProcessor) target;
        InitResult result = (InitResult) obj;
        AdLog.info("Initialized webview successfully for SDKCore.");
        if (((Boolean) FlagStore.instance.values.get(AdFlags.signalRetryEnabled)).booleanValue()) {
            AdPings.sendPing(processor.pingTarget, "sgs", new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(processor.initAttempts.get())));
            processor.initialized.set(true);
        }
    }

    /**
     * Moves the item at i to i2 and shifts the items in between by one toward the vacated slot;
     * positions outside the span are untouched.
     */
    public void movePositions(int i, int i2) {
        BundledRecyclerView recyclerView = (BundledRecyclerView) target;
        int childCount = recyclerView.e.getAllChildCount();
        int start;
        int end;
        int inBetweenOffset;
        // For i=2 and i2=5, holders at 3, 4 and 5 step back to 2, 3 and 4, and the one at 2 jumps
        // by 3 to 5. For i=5 and i2=2, holders at 2, 3 and 4 step forward, and 5 goes to 2.
        if (i < i2) {
            start = i;
            end = i2;
            inBetweenOffset = -1;
        } else {
            end = i;
            start = i2;
            inBetweenOffset = 1;
        }
        for (int i3 = 0; i3 < childCount; i3++) {
            ItemHolder holder = BundledRecyclerView.I(recyclerView.e.getAllChildAt(i3));
            if (holder != null) {
                int position = holder.position;
                if (position >= start && position <= end) {
                    if (position == i) {
                        holder.offsetPosition(i2 - i, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }
                    recyclerView.i0_2.structureChanged = true;
                }
            }
        }
        // The cache uses the same span and offsets as the attached holders, so both stay
        // consistent for the next layout.
        ArrayList arrayList = recyclerView.b.cachedViews;
        int cachedStart;
        int cachedEnd;
        int cachedOffset = -1;
        if (i < i2) {
            cachedStart = i;
            cachedEnd = i2;
        } else {
            cachedEnd = i;
            cachedStart = i2;
            cachedOffset = 1;
        }
        int size = arrayList.size();
        for (int i4 = 0; i4 < size; i4++) {
            ItemHolder cached = (ItemHolder) arrayList.get(i4);
            if (cached != null) {
                int position = cached.position;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == i) {
                        cached.offsetPosition(i2 - i, false);
                    } else {
                        cached.offsetPosition(cachedOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.l0 = true;
    }

    /**
     * Walks tag-length descriptors in the payload. Each tag 134 replaces the result with a new
     * list of caption formats, and other tags are skipped by their length. With no tag 134, the
     * list held as target is returned as it is.
     */
    public List parseCaptions(SectionPayload payload) {
        List list = (List) target;
        ByteReader reader = new ByteReader((byte[]) payload.data);
        while (reader.bytesLeft() > 0) {
            int tag = reader.readUint8();
            int length = reader.readUint8();
            // end is fixed before the body is read, so setPosition(end) reaches the next
            // descriptor however much the body consumed.
            int end = reader.position + length;
            // Descriptor 134 lists one caption service per entry.
            if (tag == 134) {
                list = new ArrayList();
                // The low 5 bits give the service count, so 0 to 31 entries.
                int serviceCount = reader.readUint8() & 31;
                for (int i2 = 0; i2 < serviceCount; i2++) {
                    // Each entry is a 3-byte language, a flag byte, a service flag byte and one
                    // skipped byte.
                    String language = reader.readString(3, StandardCharsets.UTF_8);
                    int flags = reader.readUint8();
                    // A set top bit selects 708, whose channel is the low 6 bits; flags 0x85 gives
                    // channel 5. Otherwise the entry is 608 on channel 1.
                    boolean isCea708 = (flags & 128) != 0;
                    int channel;
                    String mimeType;
                    if (isCea708) {
                        channel = flags & 63;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    byte serviceFlags = (byte) reader.readUint8();
                    reader.skip(1);
                    List initData = null;
                    if (isCea708) {
                        byte[] empty = ByteArrays.empty;
                        // Each 708 entry carries one byte of init data: 1 when bit 6 of the
                        // service flags is set, else 0.
                        initData = Collections.singletonList((serviceFlags & 64) != 0 ? new byte[]{1} : new byte[]{0});
                    }
                    FormatBuilder builder = new FormatBuilder();
                    builder.setMimeType(mimeType);
                    builder.language = language;
                    builder.accessibilityChannel = channel;
                    builder.initializationData = initData;
                    list.add(new ErrorInfo(builder));
                }
            }
            reader.setPosition(end);
        }
        return list;
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at the call site, so callers
        // need no throws clause; the return type only lets them write throw in front of the call.
        throw (T) thrown;
    }
}
