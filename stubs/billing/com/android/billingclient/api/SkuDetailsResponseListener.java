/*
 * Stand-in for the billing library (2.x-3.x API), which no registry here serves: only the members
 * that PremiumActivity calls. It answers unpaid; see BillingClient.
 */
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
