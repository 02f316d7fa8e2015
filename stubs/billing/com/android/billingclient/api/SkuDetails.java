/*
 * Stand-in for the billing library (2.x-3.x API), which no registry here serves: only the members
 * that PremiumActivity calls. It answers unpaid; see BillingClient.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plan that the store offers, read from JSON with "productId", "type" and "price".
 */
public final class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    /**
     * A missing type counts as SUBS here; the library returns an empty string.
     */
    public String getType() {
        return json.optString("type", BillingClient.SkuType.SUBS);
    }

    public String getPrice() {
        return json.optString("price");
    }
}
