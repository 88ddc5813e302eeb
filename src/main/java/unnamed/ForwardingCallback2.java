/*
 * Wraps a media callback, forwarding each call to an optional delegate while reporting events and
 * relayed messages to a session monitor. Event codes listed in a comma-separated flag value move
 * the monitor's expiry deadline forward and schedule its expiry task, which is created on first
 * use. A relayed JSON message whose numeric field is 0 sets the handled flag, logs an action and
 * passes a message id to the monitor. Notify and event calls clear that flag.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForwardingCallback2 extends MediaCallback {
    public final SessionMonitor handler;
    public final MediaCallback delegate;
    public final List allowedEvents;
    public final AtomicBoolean handled = new AtomicBoolean(false);
    public final EventLog context;

    public ForwardingCallback2(final SessionMonitor handler, final MediaCallback delegate, final EventLog context) {
        this.delegate = delegate;
        this.handler = handler;
        this.context = context;
        // The allowed list is read once at construction, so later flag changes do not reach this
        // instance; codes are compared as strings.
        this.allowedEvents = Arrays.asList(((String) SharedComponents.instance.tertiary.get(PatternFlags.TRIGGER_EVENT_CODES)).split(","));
    }

    @Override
    public final void onCommand(final String str, final Bundle bundle) {
        if (this.delegate != null) {
            this.delegate.onCommand(str, bundle);
        }
    }

    @Override
    public final Bundle onGetExtras(final String str, final Bundle bundle) {
        if (this.delegate != null) {
            return this.delegate.onGetExtras(str, bundle);
        }
        return null;
    }

    @Override
    public final void onDispatch(final int n, final int n2, final Bundle bundle) {
        if (this.delegate != null) {
            this.delegate.onDispatch(n, n2, bundle);
        }
    }

    @Override
    public final void onNotify(final Bundle bundle) {
        this.handled.set(false);
        if (this.delegate != null) {
            this.delegate.onNotify(bundle);
        }
    }

    @Override
    public final void onEvent(final int i, final Bundle bundle) {
        this.handled.set(false);
        if (this.delegate != null) {
            this.delegate.onEvent(i, bundle);
        }
        // This timestamp is updated for every event, not only for allowed ones.
        this.handler.lastEventTimeMs = System.currentTimeMillis();
        if (this.allowedEvents != null && this.allowedEvents.contains(String.valueOf(i))) {
            // The deadline uses the elapsed-realtime clock: for example, an elapsed time of 5000
            // plus a delay of 3000 gives 8000.
            this.handler.expiryElapsedMs = SystemClock.elapsedRealtime() + (int)SharedComponents.instance.tertiary.get(PatternFlags.TRIGGER_DELAY_MS);
            if (this.handler.expiryTask == null) {
                this.handler.expiryTask = new ServiceRunnable(22, this.handler);
            }
            this.handler.scheduleExpiry();
            BundleUtils.logEvent(this.context, "pact_action", new Pair[] { new Pair("", "") });
        }
    }

    @Override
    public final void onRelay(final String str, final Bundle bundle) {
        try {
            final JSONObject jsonObject = new JSONObject(str);
            // optInt returns -1 when the key is missing or not numeric, so only an explicit 0
            // triggers handling.
            if (jsonObject.optInt("", -1) == 0) {
                this.handled.set(true);
                BundleUtils.logEvent(this.context, "pact_action", new Pair[] { new Pair("", "") });
                this.handler.handleMessageId(jsonObject.getString(""));
            }
        }
        catch (JSONException ex) {
            // Malformed JSON is only logged, and the delegate below still receives the relay.
            MessageUtils.logWarning("Message is not in JSON format: ", ex);
        }
        if (this.delegate != null) {
            this.delegate.onRelay(str, bundle);
        }
    }

    @Override
    public final void onUriChange(final int n, final Uri uri, final boolean b, final Bundle bundle) {
        if (this.delegate != null) {
            this.delegate.onUriChange(n, uri, b, bundle);
        }
    }
}
