// Stand-in for Play Billing's Purchase (com.android.billingclient.api), not served on Maven Central.
// Holds the purchase JSON the store would send; the app reads it through the obfuscated members
// a() (product ids), b() (purchase state) and c (the JSON).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** Product ids of this purchase. */
    public List<String> a() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }

    /** Purchase state: 1 purchased, 2 pending (JSON purchaseState 4). */
    public int b() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }
}
