/*
 * Stand-in for the billing library (2.x-3.x API), which no registry here serves: only the members
 * that PremiumActivity calls. It answers unpaid; see BillingClient.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
