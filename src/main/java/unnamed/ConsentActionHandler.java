/*
 * Holds eight untyped fields that three constructors fill in different ways, and every method
 * casts those fields to the type it expects. The Application constructor builds a provider graph
 * for consent-form actions and requests, the eight-argument constructor stores given objects
 * directly, and the USB constructor indexes raw descriptor bytes by type. handleAction reacts to
 * web-view actions by tearing down the form, opening links, firing load callbacks or queuing asset
 * work, and onConsentAction hands such actions to the dispatcher's executor. buildBaseParams and
 * buildRequestParams gather signal and telemetry values into a map, while sendConsentRequest
 * serializes a request to JSON, posts it and parses the reply. The find methods need host to be
 * the descriptor array and the lists to be offset Vectors, as the USB constructor sets them.
 */
package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.hardware.usb.UsbDeviceConnection;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;
import android.webkit.WebSettings;

import io.pellalix.wavstudio.activities.LoadActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ConsentActionHandler implements ConsentActionListener {

    /**
     * Shared instance created lazily by getInstance, which reads and writes it under the class
     * lock.
     */
    public static ConsentActionHandler instance;

    /**
     * Returns the single shared handler, creating it on the first call from the activity's
     * application context; later calls ignore the activity argument and return the same object.
     * Synchronizing on the class keeps two threads from each building an instance. A null
     * application context throws NullPointerException before anything is stored, so the next call
     * tries again.
     */
    public static ConsentActionHandler getInstance(LoadActivity activity) {
        synchronized (ConsentActionHandler.class) {
            if (instance == null) {
                Application applicationContext = (Application) activity.getApplicationContext();
                Objects.requireNonNull(applicationContext);
                instance = new ConsentActionHandler(applicationContext);
            }
            return instance;
        }
    }

    /**
     * What these eight fields hold depends on the constructor that set them: providers in the
     * Application constructor, raw bytes and offset lists in the USB constructor, arbitrary
     * objects in the eight-argument one. Methods cast them back, so a mismatch surfaces as a
     * ClassCastException at use.
     */
    public final Object host;
    public final Object source;
    public final Object handler;
    public final Object executor;
    public final Object dispatcher;
    public final Object metrics;
    public final Object other;
    public final Object controller;

    /**
     * Builds the provider graph in dependency order: each object is created before the ones that
     * take it as an argument, so source comes first and controller last. host refers back to this
     * handler, and selfSource gives the dispatcher a path back to it too.
     */
    public ConsentActionHandler(Application application) {
        host = this;
        source = new ContextProvider(10, application);
        handler = CachingProvider.of(new DataSource(28, source));
        executor = CachingProvider.of(ProviderConstants.executorProvider);
        DataSource selfSource = new DataSource(26, this);
        dispatcher = CachingProvider.of(new ProviderDelegate(5, selfSource));
        EventTarget eventTarget = new EventTarget(source, handler);
        metrics = CachingProvider.of(new SimpleProvider((byte) 0, 5));
        // networkProvider must exist before compositeProvider, which takes it; other receives
        // source and handler cast to ContextProvider and CachingProvider, so those two must be the
        // objects created just above.
        CachingProvider networkProvider = CachingProvider.of(new NetworkMonitor(26, source));
        CachingProvider compositeProvider = CachingProvider.of(new CompositeProvider(source, networkProvider));
        other = new ConfigProvider((ContextProvider) source, (CachingProvider) handler, compositeProvider);
        EventBuilder eventBuilder = new EventBuilder(metrics, other, handler, 14);
        // componentFactory gathers the executor, dispatcher, event target, event builder and
        // metrics built above; controller then wraps it together with handler and dispatcher.
        ComponentFactory componentFactory = new ComponentFactory(source, executor, handler, dispatcher,
                eventTarget, eventBuilder, metrics);
        controller = CachingProvider.of(new ComponentProvider(handler, componentFactory, dispatcher, 6));
    }

    /**
     * Stores the arguments as given, with no checks; the methods that later cast them decide which
     * types are required, for example buildBaseParams needs host as ClientInfo and source as
     * SignalProviders. The seventh argument goes to controller and the eighth to other, the
     * reverse of the field declaration order.
     */
    public ConsentActionHandler(Object host, Object source, Object handler, Object executor, Object dispatcher, Object metrics, Object controller, Object other) {
        this.host = host;
        this.source = source;
        this.handler = handler;
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.metrics = metrics;
        this.controller = controller;
        this.other = other;
    }

    /**
     * Indexes the raw USB descriptors of the connection by descriptor type.
     */
    public ConsentActionHandler(UsbDeviceConnection connection) {

        // Each list collects the byte offsets at which descriptors of one type start; host keeps
        // the raw bytes those offsets point into.
        this.source = new Vector();
        this.handler = new Vector();
        this.executor = new Vector();
        this.dispatcher = new Vector();
        this.metrics = new Vector();
        this.controller = new Vector();
        this.other = new Vector();
        this.host = connection.getRawDescriptors();
        int i = 0;
        // Walks the descriptor chain: byte 0 of each descriptor is its length and byte 1 its type,
        // so adding the length moves to the next one. Example: a 9-byte interface descriptor at
        // offset 18 records 18 in executor and moves i to 27. The loop ends once i reaches the
        // array length.
        while (true) {
            byte[] descriptors = (byte[]) this.host;
            if (i >= descriptors.length) {
                return;
            }
            byte length = descriptors[i];
            byte type = descriptors[i + 1];
            // By USB descriptor type: 1 (device) goes to source, 2 (configuration) to handler, 4
            // (interface) to executor, 5 (endpoint) to metrics, 36 (class-specific interface) to
            // dispatcher, 37 (class-specific endpoint) to controller, and any other type to other.
            if (type == 1) {
                ((Vector) this.source).add(Integer.valueOf(i));
            } else if (type == 2) {
                ((Vector) this.handler).add(Integer.valueOf(i));
            } else if (type == 4) {
                ((Vector) this.executor).add(Integer.valueOf(i));
            } else if (type == 5) {
                ((Vector) this.metrics).add(Integer.valueOf(i));
            } else if (type == 36) {
                ((Vector) this.dispatcher).add(Integer.valueOf(i));
            } else if (type != 37) {
                ((Vector) this.other).add(Integer.valueOf(i));
            } else {
                ((Vector) this.controller).add(Integer.valueOf(i));
            }
            i += length;
        }

    }

    @Override
    public Executor getExecutor() {
        // Creates a new HandlerExecutor around the handler field on each call, so two calls return
        // distinct executor objects; handler must be an android.os.Handler or the cast throws.
        return new HandlerExecutor((Handler) handler, 3);
    }

    /**
     * Finds the format descriptor of the first audio streaming interface with an isochronous IN endpoint
     * and returns its channel count, bit resolution and sample rates.
     */
    public Vector findCombinedTrack() {
        Vector classDescriptors = (Vector) this.dispatcher;
        Vector endpoints = (Vector) this.metrics;
        Vector interfaces = (Vector) this.executor;
        byte[] descriptors = (byte[]) this.host;
        int index = 0;
        // Interfaces are visited in descriptor order, and the first match through all the nested
        // checks returns at once, so later alternate settings are never examined.
        while (index < interfaces.size()) {
            int interfaceOffset = (Integer) interfaces.get(index);
            index++;
            // the last interface maps to itself
            int nextInterfaceOffset = (Integer) interfaces.get(Math.min(index, interfaces.size() - 1));
            // Offsets 4, 5 and 6 of an interface descriptor hold the endpoint count, class and
            // subclass; an alternate setting with zero endpoints is skipped.
            byte numEndpoints = descriptors[interfaceOffset + 4];
            byte interfaceClass = descriptors[interfaceOffset + 5];
            byte interfaceSubclass = descriptors[interfaceOffset + 6];
            if (numEndpoints > 0 && interfaceClass == 1 && interfaceSubclass == 2) {
                int counted = 0;
                // Endpoint offsets are global to the whole array, so the loop skips endpoints that
                // precede this interface, counts only those after it, and stops once numEndpoints
                // of them have been seen, keeping the search within the endpoints that follow this
                // interface.
                for (int j = 0; j < endpoints.size() && counted < numEndpoints; j++) {
                    int endpointOffset = (Integer) endpoints.get(j);
                    byte endpointAddress = descriptors[endpointOffset + 2];
                    byte attributes = descriptors[endpointOffset + 3];
                    if (endpointOffset > interfaceOffset) {
                        counted++;
                    }
                    // isochronous endpoint with asynchronous, adaptive or synchronous sync type
                    int endpointType = attributes & 15;
                    // Bit 128 of the address marks an IN endpoint. The low nibble of attributes
                    // must equal one of the three listed values, so a plain isochronous endpoint
                    // with no sync type, value 1, does not match.
                    if (endpointOffset > interfaceOffset && (endpointAddress & 128) == 128 && (endpointType == 5 || endpointType == 9 || endpointType == 13)) {
                        for (int k = 0; k < classDescriptors.size(); k++) {
                            int classOffset = (Integer) classDescriptors.get(k);
                            // A class-specific interface descriptor belongs to this interface only
                            // if it lies after it and before the next interface; for the last
                            // interface, whose next offset equals its own, any later class
                            // descriptor qualifies.
                            if (classOffset > interfaceOffset && (interfaceOffset == nextInterfaceOffset || classOffset < nextInterfaceOffset)) {
                                byte subtype = descriptors[classOffset + 2];
                                byte formatType = descriptors[classOffset + 3];
                                if (subtype == 2 && formatType == 1) {
                                    Vector format = new Vector();
                                    // Each entry is an Integer array so all three parts fit one
                                    // Vector; channels and resolution are one-element arrays.
                                    format.add(new Integer[]{Integer.valueOf(descriptors[classOffset + 4])});
                                    format.add(new Integer[]{Integer.valueOf(descriptors[classOffset + 6])});
                                    // The rate count comes straight from the descriptor; a count
                                    // of 0 yields an empty rate array.
                                    int rateCount = descriptors[classOffset + 7];
                                    Integer[] sampleRates = new Integer[rateCount];
                                    for (int r = 0; r < rateCount; r++) {
                                        // sample rates are stored as 3-byte little-endian values
                                        int rateOffset = classOffset + 8 + (r * 3);
                                        // Example: bytes 0x44, 0xAC, 0x00 give 0x44 | 0xAC << 8 |
                                        // 0x00 << 16 = 44100. Masking each byte with 255 stops
                                        // sign extension of bytes above 127.
                                        sampleRates[r] = Integer.valueOf(((descriptors[rateOffset + 1] & 255) << 8) | (descriptors[rateOffset] & 255) | ((descriptors[rateOffset + 2] & 255) << 16));
                                    }
                                    format.add(sampleRates);
                                    return format;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns null, not an empty Vector, when no interface, endpoint or format descriptor
        // matches, including when no interfaces were recorded.
        return null;
    }

    /**
     * Returns interface number, alternate setting and address of the first isochronous IN endpoint
     * of an audio streaming interface, or -1 values if there is none.
     */
    public int[] findFirstTrack() {
        Vector endpoints = (Vector) this.metrics;
        byte[] descriptors = (byte[]) this.host;
        Vector interfaces = (Vector) this.executor;
        // The three -1 values are returned unchanged when nothing matches, so a -1 in result[0]
        // signals no match.
        int[] result = new int[]{-1, -1, -1};
        // Unlike findCombinedTrack, this search ignores class-specific descriptors, so an
        // interface can match here even when findCombinedTrack finds no format for it.
        for (int i = 0; i < interfaces.size(); i++) {
            int interfaceOffset = ((Integer) interfaces.get(i)).intValue();
            // Offsets 2 and 3 of the interface descriptor hold the interface number and alternate
            // setting that are returned.
            byte interfaceNumber = descriptors[interfaceOffset + 2];
            byte alternateSetting = descriptors[interfaceOffset + 3];
            byte numEndpoints = descriptors[interfaceOffset + 4];
            byte interfaceClass = descriptors[interfaceOffset + 5];
            byte interfaceSubclass = descriptors[interfaceOffset + 6];
            if (numEndpoints > 0 && interfaceClass == 1 && interfaceSubclass == 2) {
                int counted = 0;
                for (int j = 0; j < endpoints.size() && counted < numEndpoints; j++) {
                    int endpointOffset = ((Integer) endpoints.get(j)).intValue();
                    byte endpointAddress = descriptors[endpointOffset + 2];
                    byte attributes = descriptors[endpointOffset + 3];
                    // As in findCombinedTrack, only endpoints after the interface count toward
                    // numEndpoints.
                    if (endpointOffset > interfaceOffset) {
                        counted++;
                    }
                    int endpointType = attributes & 15;
                    if (endpointOffset > interfaceOffset && (endpointAddress & 128) == 128 && (endpointType == 5 || endpointType == 9 || endpointType == 13)) {
                        result[0] = interfaceNumber;
                        result[1] = alternateSetting;
                        // Masking with 255 returns the address as unsigned: an IN endpoint 0x81,
                        // stored as byte -127, is reported as 129.
                        result[2] = endpointAddress & 255;
                        return result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns interface number, alternate setting and address of the first isochronous OUT endpoint
     * of an audio streaming interface, or -1 values if there is none.
     */
    public int[] findSecondTrack() {
        // Same walk as findFirstTrack; the only difference is the direction test below.
        Vector endpoints = (Vector) this.metrics;
        byte[] descriptors = (byte[]) this.host;
        Vector interfaces = (Vector) this.executor;
        int[] result = new int[]{-1, -1, -1};
        for (int i = 0; i < interfaces.size(); i++) {
            int interfaceOffset = ((Integer) interfaces.get(i)).intValue();
            byte interfaceNumber = descriptors[interfaceOffset + 2];
            byte alternateSetting = descriptors[interfaceOffset + 3];
            byte numEndpoints = descriptors[interfaceOffset + 4];
            byte interfaceClass = descriptors[interfaceOffset + 5];
            byte interfaceSubclass = descriptors[interfaceOffset + 6];
            if (numEndpoints > 0 && interfaceClass == 1 && interfaceSubclass == 2) {
                int counted = 0;
                for (int j = 0; j < endpoints.size() && counted < numEndpoints; j++) {
                    int endpointOffset = ((Integer) endpoints.get(j)).intValue();
                    byte endpointAddress = descriptors[endpointOffset + 2];
                    byte attributes = descriptors[endpointOffset + 3];
                    if (endpointOffset > interfaceOffset) {
                        counted++;
                    }
                    int endpointType = attributes & 15;
                    // A clear bit 128 selects an OUT endpoint, so returned addresses lie between 0
                    // and 127, e.g. 0x01 reported as 1.
                    if (endpointOffset > interfaceOffset && (endpointAddress & 128) == 0 && (endpointType == 5 || endpointType == 9 || endpointType == 13)) {
                        result[0] = interfaceNumber;
                        result[1] = alternateSetting;
                        result[2] = endpointAddress & 255;
                        return result;
                    }
                }
            }
        }
        return result;
    }


    @Override
    public boolean handleAction(String screenname, JSONObject json) {
        // controller is cast once up front, so even the browser and asset actions, which never use
        // it, need controller to be a ConsentForm.
        ConsentForm controller = (ConsentForm) this.controller;
        switch (screenname) {
            case "configure_app_assets": {
                ((Executor) executor).execute(new AssetConfigTask(this, 1));
                return true;
            }
            case "browser": {
                String tag = "UserMessagingPlatform";
                String url = json.optString("url");
                // Empty URLs and missing schemes are logged but not rejected; the VIEW intent is
                // still attempted.
                if (TextUtils.isEmpty(url)) {
                    android.util.Log.d(tag, "Action[browser]: empty url.");
                }
                Uri uri = Uri.parse(url);
                if (uri.getScheme() == null) {
                    android.util.Log.d(tag, "Action[browser]: empty scheme: ".concat(String.valueOf(url)));
                }
                try {
                    // If no activity can handle the URI, the exception is logged and the action
                    // still counts as handled.
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    ((HostActivity) source).startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    android.util.Log.d(tag, "Action[browser]: can not open url: ".concat(String.valueOf(url)), e);
                    return true;
                }
            }
            case "load_complete": {
                // getAndSet(null) hands the listener to exactly one caller, so a repeated
                // load_complete finds null and does nothing.
                FormLoadListener loadListener = (FormLoadListener) controller.pendingLoadListener.getAndSet(null);
                if (loadListener == null) {
                    return true;
                }
                loadListener.onFormLoaded(controller);
                return true;
            }
            case "dismiss": {
                String status = json.optString("status");
                int consentStatus;
                // CONSENT_SIGNAL_NOT_REQUIRED maps to 1 and every other listed status maps to 3.
                switch (status) {
                    case "CONSENT_SIGNAL_SUFFICIENT":
                    case "personalized":
                    case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                        consentStatus = 3;
                        break;
                    case "CONSENT_SIGNAL_NOT_REQUIRED":
                        consentStatus = 1;
                        break;
                    case "non_personalized":
                    case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                        consentStatus = 3;
                        break;
                    // Any unlisted status tears the form down the same way as a listed one but
                    // writes no consent value; the error built here is converted but not passed to
                    // the listener.
                    default: {
                        ConsentException error = new ConsentException("We are getting something wrong with the webview.", 1);
                        Dialog dialog = controller.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            controller.dialog = null;
                        }
                        controller.formHost.activity = null;
                        ActivityLifecycleWatcher watcher = (ActivityLifecycleWatcher) controller.lifecycleWatcherRef.getAndSet(null);
                        if (watcher != null) {
                            watcher.owner.application.unregisterActivityLifecycleCallbacks(watcher);
                        }
                        DismissListener dismissListener = (DismissListener) controller.dismissListenerRef.getAndSet(null);
                        if (dismissListener == null) {
                            return true;
                        }
                        error.toFormError();
                        dismissListener.onDismissed();
                        return true;
                    }
                }
                Dialog dialog = controller.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    controller.dialog = null;
                }
                // Teardown order: dismiss and drop the dialog, clear the host activity, then
                // unregister the lifecycle watcher; getAndSet(null) means each watcher is
                // unregistered at most once even if dismiss arrives twice.
                controller.formHost.activity = null;
                ActivityLifecycleWatcher watcher = (ActivityLifecycleWatcher) controller.lifecycleWatcherRef.getAndSet(null);
                if (watcher != null) {
                    watcher.owner.application.unregisterActivityLifecycleCallbacks(watcher);
                }
                // The consent status is written only when a dismiss listener is still registered,
                // so a second dismiss neither rewrites it nor notifies again.
                DismissListener dismissListener = (DismissListener) controller.dismissListenerRef.getAndSet(null);
                if (dismissListener == null) {
                    return true;
                }
                // commit() writes synchronously, so the listener runs after the new consent_status
                // is persisted; example: status CONSENT_SIGNAL_NOT_REQUIRED stores 1.
                controller.consentStore.preferences.edit().putInt("consent_status", consentStatus).commit();
                dismissListener.onDismissed();
                return true;
            }
        }
        return false;
    }

    /**
     * Integrity signals fall back to IntegritySignalDefaults.DEFAULT when absent, so the int and
     * att keys are put on every call. Transfer, network and visibility entries are added only when
     * controller is non-null; otherwise the map holds just the version, signal, uptime and t
     * entries.
     */
    public HashMap buildBaseParams() {
        HashMap params = new HashMap();
        ClientInfo clientInfo = (ClientInfo) this.host;
        OptionalValue integritySignals = (OptionalValue) ((SignalProviders) this.source).integritySignals;
        SignalData signals = IntegritySignalDefaults.DEFAULT;
        if (integritySignals.isPresent()) {
            signals = (SignalData) integritySignals.get();
        }
        params.put("v", clientInfo.version);
        params.put("gms", ((ClientInfo) this.host).gmsVersion);
        params.put("int", signals.getInt());
        params.put("attts", signals.getAtt().getTimestamp());
        params.put("att", signals.getAtt().getToken());
        params.put("attkid", signals.getAtt().getKeyId());
        params.put("up", ((UptimeInfo) this.executor).uptime);
        // t holds a fresh Throwable, capturing the stack of this call at the moment the map is
        // built.
        params.put("t", new Throwable());
        TransferStats stats = (TransferStats) this.controller;

        if (stats != null) {
            params.put("tcq", stats.tcq);
            params.put("tpq", ((TransferStats) this.controller).tpq);
            params.put("tcv", ((TransferStats) this.controller).tcv);
            params.put("tpv", ((TransferStats) this.controller).tpv);
            params.put("tchv", ((TransferStats) this.controller).tchv);
            params.put("tphv", ((TransferStats) this.controller).tphv);
            params.put("tcc", ((TransferStats) this.controller).tcc);
            params.put("tpc", ((TransferStats) this.controller).tpc);

            NetworkMonitor networkMonitor = (NetworkMonitor) this.dispatcher;
            if (networkMonitor != null) {
                // networkType ranges from -1 to 2: VPN transport (4) is checked first and gives 2,
                // then Wi-Fi (1) gives 1, then cellular (0) gives 0, and no match or no
                // capabilities leaves -1. Example: Wi-Fi traffic over a VPN reports 2.
                long networkType;
                // Every read of capabilities, including the null check, happens inside the
                // NetworkMonitor class lock.
                synchronized (NetworkMonitor.class) {
                    NetworkCapabilities networkCapabilities = (NetworkCapabilities) networkMonitor.capabilities;
                    networkType = -1;
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(4)) {
                            networkType = 2;
                        } else if (((NetworkCapabilities) networkMonitor.capabilities).hasTransport(1)) {
                            networkType = 1;
                        } else if (((NetworkCapabilities) networkMonitor.capabilities).hasTransport(0)) {
                            networkType = 0;
                        }
                    }
                }
                params.put("nt", networkType);
            }
            VisibilityTimer timer = (VisibilityTimer) this.metrics;
            if (timer != null) {
                // vs is the span end - start once the timer is complete, else -1; e.g. start 1000
                // and end 1800 report 800.
                params.put("vs", timer.complete ? timer.end - timer.start : -1L);
                VisibilityTimer currentTimer = (VisibilityTimer) this.metrics;
                // firstValue is read and then reset to -1, so each value is reported by one call
                // only; the next map gets -1 unless something sets firstValue again.
                long firstValue = currentTimer.firstValue;
                currentTimer.firstValue = -1;
                params.put("vf", firstValue);
            }
        }
        return params;
    }

    /**
     * Adds device-level values on top of the base map; device signals fall back to
     * DeviceSignalDefaults.DEFAULT when absent. dst is sent one lower than getDst(), so a value of
     * 1 is sent as 0.
     */
    public HashMap buildRequestParams() {
        HashMap baseParams = buildBaseParams();
        OptionalValue deviceSignals = (OptionalValue) ((SignalProviders) this.source).deviceSignals;
        SignalData signals = DeviceSignalDefaults.DEFAULT;
        if (deviceSignals.isPresent()) {
            signals = (SignalData) deviceSignals.get();
        }
        baseParams.put("gai", ((ClientInfo) this.host).appId);
        baseParams.put("did", signals.getDid());
        baseParams.put("dst", signals.getDst() - 1);
        baseParams.put("doo", signals.getDoo());
        return baseParams;
    }

    /**
     * Timeouts raise ConsentException code 4, and any other IOException, including the non-200
     * error thrown below, raises code 2; the outer catch passes these and any other throwable to
     * sneakyThrow, which rethrows them without a throws clause.
     */
    public ConsentResponse sendConsentRequest(ConsentRequest request) {
        try {
            try {
                Application application = (Application) this.host;

                // Connect timeout is 10 s and read timeout 30 s; the user agent is the default
                // WebView agent for host, so host must be an Application here.
                HttpURLConnection urlC = (HttpURLConnection) new URL("https://127.0.0.1/").openConnection();
                urlC.setRequestProperty("User-Agent",
                        WebSettings.getDefaultUserAgent(application));
                urlC.setConnectTimeout(10000);
                urlC.setReadTimeout(30000);
                urlC.setDoOutput(true);
                urlC.setRequestMethod("POST");
                urlC.setRequestProperty("Content-Type", "application/json");

                // try-with-resources closes the JsonWriter and then the underlying Writer, so the
                // request body is complete before getResponseCode below.
                try (Writer w = new OutputStreamWriter(urlC.getOutputStream(), "UTF-8");
                     JsonWriter jw = new JsonWriter(w)) {
                    // Each optional field is written only when non-null, and collections only when
                    // non-empty, so absent values are omitted rather than sent as null.
                    jw.beginObject();
                    String admobAppId = (String) request.admobAppId;
                    if (admobAppId != null) {
                        jw.name("admob_app_id");
                        jw.value(admobAppId);
                    }
                    DeviceInfo device_info = (DeviceInfo) request.deviceInfo;
                    if (device_info != null) {
                        jw.name("device_info");
                        jw.beginObject();
                        int os_type = device_info.osType;
                        // osType 1 omits the field; otherwise the value is decremented before the
                        // test, so osType 2 writes ANDROID.
                        if (os_type != 1) {
                            jw.name("os_type");
                            if (--os_type != 0) {
                                if (os_type == 1) {
                                    jw.value("ANDROID");
                                }
                            } else {
                                jw.value("UNKNOWN");
                            }
                        }
                        String model = (String) device_info.model;
                        if (model != null) {
                            jw.name("model");
                            jw.value(model);
                        }
                        Integer android_api_level = (Integer) device_info.apiLevel;
                        if (android_api_level != null) {
                            jw.name("android_api_level");
                            jw.value(android_api_level);
                        }
                        jw.endObject();
                    }
                    String language_code = (String) request.languageCode;
                    if (language_code != null) {
                        jw.name("language_code");
                        jw.value(language_code);
                    }
                    Boolean tag_for_under_age_of_consent = (Boolean) request.tagForUnderAgeOfConsent;
                    if (tag_for_under_age_of_consent != null) {
                        jw.name("tag_for_under_age_of_consent");
                        jw.value(tag_for_under_age_of_consent.booleanValue());
                    }
                    Map map = (Map) request.storedInfos;
                    if (!map.isEmpty()) {
                        jw.name("stored_infos_map");
                        jw.beginObject();
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            jw.name((String) entry.getKey());
                            jw.value((String) entry.getValue());
                        }
                        jw.endObject();
                    }
                    ScreenInfo screen_info = (ScreenInfo) request.screenInfo;
                    if (screen_info != null) {
                        jw.name("screen_info");
                        jw.beginObject();
                        Integer width = (Integer) screen_info.width;
                        if (width != null) {
                            jw.name("width");
                            jw.value(width);
                        }
                        Integer height = (Integer) screen_info.height;
                        if (height != null) {
                            jw.name("height");
                            jw.value(height);
                        }
                        Double density = (Double) screen_info.density;
                        if (density != null) {
                            jw.name("density");
                            jw.value(density);
                        }
                        List screen_insets = (List) screen_info.insets;
                        if (!screen_insets.isEmpty()) {
                            jw.name("screen_insets");
                            jw.beginArray();
                            for (Object screen_inset1 : screen_insets) {
                                ScreenInsets screen_inset = (ScreenInsets) screen_inset1;
                                jw.beginObject();
                                Integer top = screen_inset.top;
                                if (top != null) {
                                    jw.name("top");
                                    jw.value(top);
                                }
                                Integer left = screen_inset.left;
                                if (left != null) {
                                    jw.name("left");
                                    jw.value(left);
                                }
                                Integer right = screen_inset.right;
                                if (right != null) {
                                    jw.name("right");
                                    jw.value(right);
                                }
                                Integer bottom = screen_inset.bottom;
                                if (bottom != null) {
                                    jw.name("bottom");
                                    jw.value(bottom);
                                }
                                jw.endObject();
                            }
                            jw.endArray();
                        }
                        jw.endObject();
                    }
                    EventBuilder app_info = (EventBuilder) request.appInfo;
                    if (app_info != null) {
                        jw.name("app_info");
                        jw.beginObject();
                        String package_name = (String) app_info.packageName;
                        if (package_name != null) {
                            jw.name("package_name");
                            jw.value(package_name);
                        }
                        String publisher_display_name = (String) app_info.publisherDisplayName;
                        if (publisher_display_name != null) {
                            jw.name("publisher_display_name");
                            jw.value(publisher_display_name);
                        }
                        String version = (String) app_info.version;
                        if (version != null) {
                            jw.name("version");
                            jw.value(version);
                        }
                        jw.endObject();
                    }
                    if (((SdkInfo) request.sdkInfo) != null) {
                        jw.name("sdk_info");
                        jw.beginObject();
                        jw.name("version");
                        // The version written is a fixed string; the SdkInfo object only decides
                        // whether sdk_info appears.
                        jw.value("3.2.0");
                        jw.endObject();
                    }
                    List list = (List) request.debugParams;
                    if (!list.isEmpty()) {
                        jw.name("debug_params");
                        jw.beginArray();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            DebugParam debugParam = (DebugParam) it.next();
                            // Debug params are written by enum ordinal, 0 to 6 each mapping to one
                            // string; an ordinal beyond 6 writes nothing for that entry.
                            switch (debugParam.ordinal()) {
                                case 0:
                                    jw.value("DEBUG_PARAM_UNKNOWN");
                                    continue;
                                case 1:
                                    jw.value("ALWAYS_SHOW");
                                    continue;
                                case 2:
                                    jw.value("GEO_OVERRIDE_EEA");
                                    continue;
                                case 3:
                                    jw.value("GEO_OVERRIDE_REGULATED_US_STATE");
                                    continue;
                                case 4:
                                    jw.value("GEO_OVERRIDE_OTHER");
                                    continue;
                                case 5:
                                    jw.value("GEO_OVERRIDE_NON_EEA");
                                    continue;
                                case 6:
                                    jw.value("PREVIEWING_DEBUG_MESSAGES");
                                    continue;
                                default:
                                    continue;
                            }
                        }
                        jw.endArray();
                    }
                    jw.endObject();
                }

                int status = urlC.getResponseCode();
                if (status != 200) {
                    // The \\A delimiter makes next() return the whole error stream as one token;
                    // the resulting IOException is caught below and becomes ConsentException code
                    // 2. An empty error stream makes next() throw NoSuchElementException instead,
                    // which passes the IOException handlers.
                    try (Scanner errorScanner = new Scanner(urlC.getErrorStream())) {
                        String e = errorScanner
                                .useDelimiter("\\A")
                                .next();
                        throw new IOException("Http error code - " + status + "." + "\n" + e);
                    }
                }
                // When this header is present, the response JSON comes from the header value and
                // the whole body is kept unparsed in rawBody.
                String usingHeader = urlC.getHeaderField("x-ump-using-header");
                if (usingHeader != null) {
                    ConsentResponse response = ConsentResponse.parse(new JsonReader(new StringReader(usingHeader)));
                    try (Scanner bodyScanner = new Scanner(urlC.getInputStream())) {
                        response.rawBody = bodyScanner
                                .useDelimiter("\\A")
                                .next();
                    }
                    return response;
                }
                try (BufferedReader bR = new BufferedReader(new InputStreamReader(urlC.getInputStream(), "UTF-8"))) {
                    // Without the header, the first line of the body is read and dropped, and only
                    // the remaining text is parsed as JSON.
                    bR.readLine();
                    try (JsonReader jr = new JsonReader(bR)) {
                        return ConsentResponse.parse(jr);
                    }
                }
            } catch (SocketTimeoutException e2) {
                throw new ConsentException(4, "The server timed out.", e2);
            } catch (IOException e3) {
                throw new ConsentException(2, "Error making request.", e3);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Extracts the action and args query parameters from the message URI, each null if missing,
     * and runs them as an ActionTask on the dispatcher's executor, so handling goes through that
     * executor rather than inline. The listener array holds this handler first and the metrics
     * object second.
     */
    public void onConsentAction(String message) {
        Log.d("UserMessagingPlatform", "Receive consent action: " + message);
        Uri uri = Uri.parse(message);
        String action = uri.getQueryParameter("action");
        String args = uri.getQueryParameter("args");
        ConsentActionListener[] listeners = new ConsentActionListener[]{this, (ScreenInfo) metrics};
        ActionDispatcher actionDispatcher = (ActionDispatcher) dispatcher;
        ActionTask task = new ActionTask(action, args, listeners, 20);
        actionDispatcher.executor.execute(task);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged,
        // checked or not. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e); the method never returns normally.
        throw (T) thrown;
    }
}
