package unnamed;

import android.app.Activity;

/**
 * One class serving several roles, chosen by kind. Built with an Activity (kind 0) it is the
 * editor's interstitial holder: it starts loading an interstitial at once, and the ad's close
 * callback (AdClosedCallback 0) clears it and loads the next. Kind 16 is one named value of a
 * toString chain (value, next). Other kinds hold their two objects in first and second.
 */
public final class SafeTaskHolder {
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public final int kind;
    public Object activity;
    public Object interstitialAd;
    public Object first;
    public Object second;
    public Object callback;
    public Object target;
    public Object value;
    public SafeTaskHolder next;

    public SafeTaskHolder(Activity activity) {
        this.kind = 0;
        this.activity = activity;
        load();
    }

    public SafeTaskHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public SafeTaskHolder(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Requests an interstitial; LoadCallback 1 keeps it in interstitialAd when one arrives. */
    public void load() {
        InterstitialLoader.load((Activity) activity, AD_UNIT_ID, new AdCallbackWrapper(new ActivityCoordinator(2)), new LoadCallback(this, 1));
    }
}
