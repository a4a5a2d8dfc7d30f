// Stand-in for Play Billing's Purchase, read from its JSON record.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    public final JSONObject c;

    /**
     * Takes only the JSON, unlike Play Billing's Purchase, which also takes the signature.
     */
    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    // The ids of the products bought ("productIds").
    public List a() {
        ArrayList ids = new ArrayList();
        JSONArray products = c.optJSONArray("productIds");
        for (int i = 0; products != null && i < products.length(); i++) {
            ids.add(products.optString(i));
        }
        return ids;
    }

    // The state ("purchaseState"): 1 purchased, 2 pending.
    public int b() {
        return c.optInt("purchaseState");
    }
}
