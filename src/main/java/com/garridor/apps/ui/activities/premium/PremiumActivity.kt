/*
 * Runs the premium subscription screen: it shows monthly and annual prices, starts a purchase for
 * the tapped plan and confirms the purchase through Play Billing. Opening the screen connects a
 * billing client with no plan, so only prices load; a button tap reconnects with that plan's id,
 * and querySkuDetails launches the billing flow once the matching details arrive. Results come
 * back through onPurchasesUpdated, which checks and acknowledges purchases. An acknowledged
 * purchase makes the presenter load sentences, whose outcome returns as onBillingSuccess or
 * onBillingFailure. A progress bar and message dialogs report each step, and selectedSku records
 * which plan was tapped.
 */
package com.garridor.apps.ui.activities.premium

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.garridor.apps.HourFormatter
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.domain.DialogModel
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.navigation.base.BaseActivity
import com.garridor.apps.ui.activities.main.MainActivity
import com.garridor.apps.util.MessageDialog
import com.garridor.apps.util.onSingleClick
import java.io.IOException

/**
 * Actividad que muestra la información sobre las funcionalidades premium
 * */
class PremiumActivity : BaseActivity(), PremiumView,
    PurchasesUpdatedListener {

    /**
     * Not assigned in this class; both must be set before a button tap or a purchase callback uses
     * them, or the lateinit access throws.
     */
    lateinit var mPresenter: PremiumPresenter
    lateinit var preferencesHelper: PreferencesHelper
    /**
     * Rebuilt on every connectBilling call, so later calls act on the client from the latest
     * connection; null until initViews first connects.
     */
    private var billingClient: BillingClient? = null
    /**
     * Uptime in ms of the last onPurchasesUpdated call, used to drop callbacks that arrive within
     * one second of the previous one.
     */
    private var lastPurchaseTime: Long = 0

    /**
     * Product ids sent to Play Billing; they are compared case-insensitively against returned
     * details but exactly against purchase.sku.
     */
    private val annualSku = "premium_anual"
    private val monthlySku = "premium_mensual"
    /**
     * Stays empty until a plan button is tapped; onBillingSuccess only marks the user premium when
     * it is non-empty.
     */
    private var selectedSku = ""

    /**
     * Shared by both acknowledge paths; only an OK acknowledgement continues to loadSentences, and
     * any other response ends with no message and the progress bar unchanged.
     */
    private val acknowledgeListener = object : AcknowledgePurchaseResponseListener {

        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                mPresenter.loadSentences()
            }
        }
    }


    /**
     * Acknowledges a purchased item that has not been acknowledged yet
     * */
    private fun acknowledgePurchase(purchase: Purchase) {
        // Pending or unspecified purchases fall through here with no message; only a purchased
        // item is verified, and one already acknowledged is skipped without reloading sentences.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // A failed check stops before acknowledging, so the purchase stays unacknowledged and
            // no premium state is set.
            if (!verifySignature(purchase.originalJson, purchase.signature)) {
                showMessage(resources.getString(R.string.error_billing_consume))
                showProgress(false)
                return
            }
            if (!purchase.isAcknowledged) {

                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // The result arrives in acknowledgeListener; if billingClient is null the call is
                // skipped.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener)
            }
        }

    }

    /**
     * Handles the owned subscriptions fetched after ITEM_ALREADY_OWNED; other product ids are
     * ignored. Unacknowledged matches are acknowledged and the loop continues, while the first
     * already-acknowledged match reloads sentences and ends the loop.
     */
    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {

            if (annualSku == purchase.sku || monthlySku == purchase.sku) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Despite the names, the JSON is passed as the signed data and the signature
                    // as the signature, matching verifySignature's parameter order.
                    val signature: String = purchase.originalJson
                    val payload: String = purchase.signature

                    if (!verifySignature(signature, payload)) {
                        showMessage(resources.getString(R.string.error_billing_consume))
                        showProgress(false)
                        // Returning leaves any later purchases in the list unprocessed.
                        return
                    } else {

                        if (!purchase.isAcknowledged) {

                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            billingClient?.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener)
                        } else {
                            mPresenter.loadSentences()
                            // One acknowledged subscription is enough to reload sentences, so the
                            // remaining entries are not examined.
                            break
                        }

                    }
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    // A pending purchase only informs the user; nothing is acknowledged for it
                    // here.
                    showMessage(resources.getString(R.string.error_billing_pending))
                    showProgress(false)
                } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    showMessage(resources.getString(R.string.error_billing_consume))
                    showProgress(false)
                }
            }

        }
    }


    /**
     * A non-null sku means a purchase of that plan; null only refreshes both prices, so no spinner
     * is shown.
     */
    private fun connectBilling(sku: String?) {
        if (sku != null) {
            showProgress(true)
        }
        // This activity is registered as the purchase listener, so every purchase result from this
        // client reaches onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(baseContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The sku is passed through, so a setup started from a button tap continues
                    // into the purchase flow.
                    querySkuDetails(sku)
                } else {
                    showMessage(resources.getString(R.string.error_billing_start))
                    showProgress(false)
                }
            }

            // A dropped connection is not retried here; the next button tap builds a new client.
            override fun onBillingServiceDisconnected() {
                showMessage(resources.getString(R.string.error_billing_waiting))
                showProgress(false)
            }
        })
    }

    /**
     * Both buttons refuse to start a purchase when preferences already mark the user premium.
     */
    private fun initViews() {
        val buttonMonthly = findViewById<LinearLayout>(R.id.monthButton)
        buttonMonthly.onSingleClick {

            if (preferencesHelper.isPremium()) {
                showMessage(resources.getString(R.string.error_billing_already_owner))

            } else {
                // Records the tapped plan so that onBillingSuccess will mark the user premium.
                connectBilling(monthlySku)
                selectedSku = monthlySku
            }
        }

        val buttonAnnual = findViewById<LinearLayout>(R.id.annualButton)
        buttonAnnual.onSingleClick {

            if (preferencesHelper.isPremium()) {
                showMessage(resources.getString(R.string.error_billing_already_owner))

            } else {
                connectBilling(annualSku)
                selectedSku = annualSku
            }
        }

        // Connects without a plan on screen start so both prices can load before any tap.
        connectBilling(null)
    }

    /**
     * Example: sku null queries premium_mensual and premium_anual and only fills the two price
     * labels; sku premium_anual queries just that id, fills its label and launches the billing
     * flow for it.
     */
    private fun querySkuDetails(sku: String?) {
        val skuList = ArrayList<String>()
        if (sku != null) {
            skuList.add(sku)
        } else {
            skuList.add(monthlySku)
            skuList.add(annualSku)
        }
        val params =
            SkuDetailsParams
                .newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // If subscriptions are not supported, the details query is never sent.
        val billingResult =
            billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        // A null client gives a null result, which also lands in the not-supported branch.
        if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient?.querySkuDetailsAsync(params.build(),
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(
                        billingResult: BillingResult,
                        skuDetailsList: List<SkuDetails>?
                    ) {

                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // An OK response with no details is reported as an unavailable item.
                            if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                                for (i in skuDetailsList.indices) {

                                    if (skuDetailsList[i].sku
                                            .equals(monthlySku, ignoreCase = true)
                                    ) {
                                        findViewById<TextView>(R.id.monthPrice).text =
                                            skuDetailsList[i].price
                                    } else if (skuDetailsList[i].sku
                                            .equals(annualSku, ignoreCase = true)
                                    ) {
                                        findViewById<TextView>(R.id.annualPrice).text =
                                            skuDetailsList[i].price
                                    }
                                    // With sku null the loop only updates prices and starts no
                                    // purchase.
                                    if (sku != null) {
                                        if (skuDetailsList[i].sku
                                                .equals(sku, ignoreCase = true)
                                        ) {
                                            val flowParams =
                                                BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList[i])
                                                    .build()
                                            // The outcome of this flow arrives in
                                            // onPurchasesUpdated, not here.
                                            billingClient?.launchBillingFlow(this@PremiumActivity, flowParams)
                                        }
                                    }
                                }
                            } else {
                                showMessage(resources.getString(R.string.error_billing_waiting_item))
                                showProgress(false)
                            }
                        } else {
                            showMessage(resources.getString(R.string.error_billing_start))
                            showProgress(false)
                        }
                    }
                })
        } else {
            showMessage(resources.getString(R.string.error_billing_not_supported))
            showProgress(false)
        }
    }

    /**
     * Returns true only when the verifier accepts signedData and signature against the embedded
     * key; an IOException gives false, and any other exception propagates to the caller.
     */
    private fun verifySignature(signedData: String, signature: String): Boolean {

        var result = false
        try {
            result = com.garridor.apps.util.SignatureVerifier.verifyPurchase(
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxzqkJ99r+sMOlgyoIWIryhlHhmUzkMBzQHtzx+lIi91ZmgKzy7wmAonDZm0x2nbX2PHuQ9ye0rRC/bhvZqe/4YVnYasqf5UDG78DJNGpfiClOuqc38g9tx1aFauW/P+O4Qpf5fIE+noQOaycNcpYRc7+j96a79cBCPlHe+V641QAhpStWrsJUWgXa4BOhMwPzWNwj1pjhWGfAnPtCrJj/MDDjijECaSgCZ9PKUVtZ962nzObdk8Qmmleh7lqwl/W2Z+Z2SQEGhIJctCGlJBEVyeGQ6nXz2FeuLfuU5w8VU1i3HAovroe+zxcyCI51AYVLvpSGlirFeeTX3EjKpmMwQIDAQAB",
                signedData,
                signature
            )
        } catch (e: IOException) {
            return false
        }
        return result
    }


    private fun showProgress(show: Boolean) {
        // Returns quietly when the layout has no progress bar with this id.
        val progressBar = findViewById<ProgressBar>(R.id.progressPremium) ?: return
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * Opens a single-button dialog titled with the app name, created anew on each call.
     */
    fun showMessage(message: String) {
        MessageDialog(
            this, DialogModel(
                resources.getString(R.string.app_name), message,
                resources.getString(R.string.global_accept)
            ), null, null, false
        )
            .show()
    }

    /**
     * Reached from the presenter once sentences load after an acknowledgement or an
     * already-acknowledged owned subscription; the success message shows even when selectedSku is
     * empty.
     */
    override fun onBillingSuccess() {
        showMessage(resources.getString(R.string.error_billing_complete))
        if (selectedSku.isNotEmpty()) {
            preferencesHelper.setPremium(true)
        }
        showProgress(false)
    }


    /**
     * Only hides the progress bar; the user gets no message for an error or empty result.
     */
    override fun onBillingFailure() {
        showProgress(false)
    }


    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Callbacks within 1000 ms of the previous one are ignored, yet the timestamp below is
        // still updated. Example: calls at 5000 and 5600 ms drop the second, and one at 6400 ms is
        // dropped too, being 800 ms after 5600.
        if (SystemClock.elapsedRealtime() - lastPurchaseTime >= 1000) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    acknowledgePurchase(purchase)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // The current subscriptions are read from the client and handed to
                // processPurchases; a null client or list does nothing.
                val purchasesResult = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)
                val currentPurchases = purchasesResult?.purchasesList
                currentPurchases?.let { processPurchases(it) }

            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                showMessage(resources.getString(R.string.error_billing_canceled))
                showProgress(false)
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
                showMessage(resources.getString(R.string.error_billing_waiting_item))
                showProgress(false)
            } else {
                showMessage(resources.getString(R.string.error_billing_consume))
                showProgress(false)
            }
        }
        lastPurchaseTime = SystemClock.elapsedRealtime()
    }


    /**
     * With a connection, restarts MainActivity as a fresh task, clearing the existing task;
     * without one, back only finishes this screen.
     */
    override fun onBackPressed() {
        if (HourFormatter.ConnectionChecker.isConnected(this)) {
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            applicationContext.startActivity(intent)
        }
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.premium_main)
        // initViews needs the layout set first because it finds the buttons by id, and it begins
        // the price-only billing connection.
        initViews()
    }

}
