/*
 * Multi-role controller: its four constructors give the shared fields host, container,
 * contentView, finished and visible different meanings, and methods cast those fields back to the
 * types their role expects, so a method only works on an instance built by the matching
 * constructor. The connection role opens a ConnectionClient, and onConnected sends one parcel
 * through the bound service and then disconnects. The editor role shows and hides an inflated
 * panel inside an EditorActivity with animations. The receiver role registers a screen-state
 * receiver once and later unregisters it, and the array role compares per-slot counts with the
 * last snapshot and reports which slots changed.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzfon;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class PanelController implements ClientConnectionCallbacks, ClientFailureListener {
    /**
     * View IDs of the groups whose second child show() toggles; the loop in show() counts to 28,
     * so this array must keep at least 28 entries.
     */
    public static final int[] VIEW_IDS = {2131362073, 2131362052, 2131362058, 2131362074, 2131362061,
            2131362078, 2131362049, 2131362079, 2131362075, 2131362069, 2131362064, 2131362068,
            2131362059, 2131362063, 2131362077, 2131362051, 2131362050, 2131362053, 2131362054,
            2131362055, 2131362056, 2131362057, 2131362060, 2131362062, 2131362065, 2131362066,
            2131362067, 2131362072};

    /**
     * Role-dependent: a ReceiverCallback, a ConnectionClient, the EditorActivity, or a long[] of
     * per-slot counts.
     */
    public final Object host;
    /**
     * Role-dependent: a WeakHashMap of receivers, the ClientArg that supplies request data, the
     * panel's parent ViewGroup, or a boolean[] of the last reported slot states.
     */
    public final Object container;
    /**
     * Role-dependent: the lock object for onConnected and disconnect, the inflated panel view, the
     * int[] returned by consumeChangedStates, or the Context stored by register.
     */
    public Object contentView;
    /**
     * Connection role: set once the request has been attempted; editor role: read by show(); array
     * role: blocks further reports after one; receiver role: true when unregister only drops
     * receivers from the WeakHashMap.
     */
    public boolean finished;
    /**
     * Guards show/hide and register against repeated calls; in the array role consumeChangedStates
     * only reports while it is true.
     */
    public boolean visible;
    public boolean enabled;
    
    /**
     * Receiver role: host is the ReceiverCallback that register() registers, built around this
     * controller, and container holds receivers when weak tracking is on.
     */
    public PanelController() {
        this.visible = false;
        this.container = new WeakHashMap<>();
        this.host = new ReceiverCallback(6, this);
    }
    
    /**
     * Connection role: contentView is set first so it is a non-null lock when onConnected or
     * disconnect synchronize on it; this controller serves as both callback arguments of the
     * ConnectionClient.
     */
    public PanelController(final Context context, final Looper looper, final ClientArg clientArg) {
        this.contentView = new Object();
        this.visible = false;
        this.finished = false;
        this.container = clientArg;
        this.host = new ConnectionClient(12800000, this, this, context, looper);
    }
    
    public PanelController(final EditorActivity host) {
        this.visible = false;
        this.finished = false;
        this.host = host;
        // Parent ViewGroup taken from the activity; show() adds the panel here and hide() removes
        // it.
        this.container = (ViewGroup) host.findViewById(2131362510);
        // Inflated with a null parent, so the panel stays detached until show() adds it to
        // container.
        final View contentView = LayoutInflater.from(host).inflate(2131558464, (ViewGroup) null);
        this.contentView = contentView;
        ((TextView) contentView.findViewById(2131361986)).setCompoundDrawablesWithIntrinsicBounds(2131230898, 0, 0, 0);
        ((TextView) contentView.findViewById(2131361985)).setCompoundDrawablesWithIntrinsicBounds(2131230901, 0, 0, 0);
        ((TextView) contentView.findViewById(2131361987)).setCompoundDrawablesWithIntrinsicBounds(2131231028, 0, 0, 0);
        ((TextView) contentView.findViewById(2131361989)).setCompoundDrawablesWithIntrinsicBounds(2131231026, 0, 0, 0);
        ((TextView) contentView.findViewById(2131361988)).setCompoundDrawablesWithIntrinsicBounds(2131230959, 0, 0, 0);
    }

    /**
     * Array role: number is the slot count; host holds counts, container the previously reported
     * states, contentView the reused result array.
     */
    public PanelController(int number) {
        this.host = new long[number];
        this.container = new boolean[number];
        this.contentView = new int[number];
        // New Java arrays already hold zeros and false, so these fills only make the starting
        // state explicit.
        Arrays.fill((long[]) this.host, 0L);
        Arrays.fill((boolean[]) this.container, false);
    }

    @Override
    public final void onStateChanged(final int n) {
    }
    
    /**
     * Sends the ClientArg's data once over the connected service, then disconnects whether the
     * send succeeded or threw.
     */
    @Override
    public final void onConnected() {
        synchronized (this.contentView) {
            // finished limits the send to one attempt even if the connection callback fires again.
            if (this.finished) {
                return;
            }
            this.finished = true;
            try {
                final ConnectionClient connectionClient = (ConnectionClient) this.host;
                // The service is cast to ConnectionBinder for its parcel helpers; a failed cast is
                // caught below like any other exception.
                final BaseProxy proxy = (ConnectionBinder) connectionClient.getService();
                final zzfon request = new zzfon(((ClientArg) this.container).getData(), 1);
                final Parcel parcel = proxy.obtainParcel();
                ParcelHelper.writeParcelable(parcel, request);
                proxy.transact(parcel, 2);
            }
            catch (Exception ex) {
                // failures are ignored; the connection is closed below
            }
            finally {
                // disconnect synchronizes on the same contentView lock; Java monitors are
                // reentrant, so calling it while holding the lock does not deadlock.
                this.disconnect();
            }
        }
    }
    
    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
    }
    
    /**
     * Array role: for each slot, compares count > 0 with the last reported state and writes 1 when
     * it turned on, 2 when it turned off and 0 when unchanged, then saves the new state. Example:
     * counts {3, 0, 5} with previous {false, true, true} gives {1, 2, 0}, and previous becomes
     * {true, false, true}. Returns null unless visible is true and finished is false, and clears
     * both after reporting, so the next call returns null until they are set again. The returned
     * array is the shared contentView array, overwritten by the next report.
     */
    public final int[] consumeChangedStates() {
        synchronized (this) {
            if (this.visible && !this.finished) {
                final long[] array = (long[]) this.host;
                for (int i = 0; i < array.length; ++i) {
                    // A slot is on only when its count is strictly positive; zero and negative
                    // counts are off.
                    final boolean b = array[i] > 0L;
                    final boolean[] array2 = (boolean[]) this.container;
                    if (b != array2[i]) {
                        final int[] array3 = (int[]) this.contentView;
                        int n2;
                        if (b) {
                            n2 = 1;
                        }
                        else {
                            n2 = 2;
                        }
                        array3[i] = n2;
                    }
                    else {
                        ((int[]) this.contentView)[i] = 0;
                    }
                    // Saved for every slot, changed or not, so the next call compares against this
                    // report.
                    array2[i] = b;
                }
                this.finished = true;
                this.visible = false;
                return (int[]) this.contentView;
            }
            return null;
        }
    }

    /**
     * Editor role: does nothing when hidden. With b false the panel is removed from its parent at
     * once; with b true the panel and its button row animate out, and what happens when they end
     * is left to the PanelAnimationListener.
     */
    public final void hide(final boolean b) {
        final EditorActivity c = (EditorActivity) this.host;
        final View view = (View) this.contentView;
        if (!this.visible) {
            return;
        }
        // Cleared up front so repeated hide calls do nothing.
        this.visible = false;
        if (!b) {
            final ViewGroup viewGroup = (ViewGroup) this.container;
            viewGroup.removeView(view);
            return;
        }
        final Animation loadAnimation = AnimationUtils.loadAnimation(c, R.anim.editor_panel_buttons_out);
        final Animation loadAnimation2 = AnimationUtils.loadAnimation(c, R.anim.editor_panel_out);
        final View viewById = view.findViewById(2131361984);
        view.startAnimation(loadAnimation2);
        viewById.startAnimation(loadAnimation);
        // The listener goes on the button-row animation; the panel animation has none.
        loadAnimation.setAnimationListener(new PanelAnimationListener(0, this));
    }
    
    /**
     * Editor role: does nothing when already visible; otherwise adds the panel to its container
     * and animates the panel and its button row in, then sets up the button and the per-group
     * extras from finished and b.
     */
    public final void show(final boolean b) {
        final EditorActivity c = (EditorActivity) this.host;
        final View view = (View) this.contentView;
        if (this.visible) {
            return;
        }
        this.visible = true;
        final Animation loadAnimation = AnimationUtils.loadAnimation(c, R.anim.editor_panel_buttons_in);
        final Animation loadAnimation2 = AnimationUtils.loadAnimation(c, R.anim.editor_panel_in);
        ((ViewGroup) this.container).addView(view);
        final View viewById = view.findViewById(2131361984);
        view.startAnimation(loadAnimation2);
        viewById.startAnimation(loadAnimation);
        final boolean finished = this.finished;
        int n2;
        // n2 is 1 when finished or b is true, e.g. finished false with b true gives 1; only both
        // false gives 0.
        if (finished || b) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        final Animation loadAnimation3 = AnimationUtils.loadAnimation(c, R.anim.editor_upgrade_pulse);
        final Button button = (Button) view.findViewById(2131362473);
        // 8 is View.GONE, so the button is hidden in both cases; the pulse below starts only when
        // n2 is 0.
        button.setVisibility(8);
        button.setCompoundDrawablesWithIntrinsicBounds(2131231054, 0, 2131231054, 0);
        if (n2 == 0) {
            button.startAnimation(loadAnimation3);
        }
        // Each ID must name a ViewGroup with at least two children; child 1 becomes GONE (8) when
        // n2 is 1 and VISIBLE (0) when n2 is 0.
        for (int n3 = 0; n3 < 28; ++n3) {
            final int n4 = PanelController.VIEW_IDS[n3];
            final ViewGroup viewGroup = (ViewGroup) view.findViewById(n4);
            viewGroup.getChildAt(1).setVisibility(n2 != 0 ? 8 : 0);
        }
    }

    /**
     * Receiver role: registers host for SCREEN_ON, SCREEN_OFF and USER_PRESENT at most once. The
     * application context, which outlives an Activity context, is used when available, with the
     * given context as fallback when getApplicationContext returns null.
     */
    public final synchronized void register(final Context context) {
        if (this.visible) {
            return;
        }
        this.contentView = context.getApplicationContext();
        if (this.contentView == null) {
            this.contentView = context;
        }
        // PatternFlags is initialized with the chosen context before the flag values are read from
        // Defaults2.
        PatternFlags.initialize((Context) this.contentView);
        final Defaults2 settings = Defaults2.instance;
        // Stores whether weak receiver tracking is on; unregister picks its path from this value.
        this.finished = (Boolean) settings.store.get(PatternFlags.weakReceiverTracking);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        // The NotificationHelper path is taken only on API 33 and above with the registerWithFlags
        // setting true; otherwise plain Context.registerReceiver is used.
        if ((Boolean) settings.store.get(PatternFlags.registerWithFlags) && Build.VERSION.SDK_INT >= 33) {
            NotificationHelper.registerReceiver((Context) this.contentView, (ReceiverCallback) this.host, intentFilter);
        }
        else {
            ((Context) this.contentView).registerReceiver((ReceiverCallback) this.host, intentFilter);
        }
        // Set only after registration returns, so a call that throws leaves visible false and can
        // be repeated.
        this.visible = true;
    }
    
    /**
     * With weak tracking on, only drops the receiver from the WeakHashMap; otherwise unregisters
     * it from the given context, and Context.unregisterReceiver throws IllegalArgumentException
     * for a receiver not registered with that context.
     */
    public final synchronized void unregister(final Context context, final ReceiverCallback receiver) {
        if (this.finished) {
            ((WeakHashMap) this.container).remove(receiver);
        }
        else {
            context.unregisterReceiver(receiver);
        }
    }
    
    /**
     * Connection role: closes the client if it is connected or still connecting, then flushes
     * Binder commands pending on this thread to the kernel driver.
     */
    public final void disconnect() {
        // Same lock as onConnected, so a disconnect cannot interleave with a request being sent.
        synchronized (this.contentView) {
            if (((ConnectionClient) this.host).isConnected() || ((ConnectionClient) this.host).isConnecting()) {
                ((ConnectionClient) this.host).disconnect();
            }
            Binder.flushPendingCommands();
        }
    }
}
