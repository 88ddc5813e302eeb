// Stand-in for Play Billing's ProxyBillingActivityV2 (not served): the activity that relays an
// external-offer result to a ResultReceiver (B) and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver B;
}
