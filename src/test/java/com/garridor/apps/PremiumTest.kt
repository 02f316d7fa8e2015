/*
 * Robolectric tests of the premium screen, driven through the billing client's offered and owned
 * lists. Those lists are static, so they are cleared after each test. The tests check that offered
 * prices fill the price views, that each refused plan click shows exactly one dialog with the
 * matching message, and that a purchase failing verification leaves the user non-premium. They
 * also check that Back restarts the main screen in a new task, and that SignatureVerifier accepts
 * a real signature and rejects altered data.
 */
package com.garridor.apps

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.ui.activities.main.MainActivity
import com.garridor.apps.ui.activities.premium.PremiumActivity
import com.garridor.apps.util.SignatureVerifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.security.KeyPairGenerator
import java.security.Signature
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    @After
    fun emptyStore() {
        BillingClient.OFFERED.clear()
        BillingClient.OWNED.clear()
    }

    /** Opened a while after start, as a user would: the billing callbacks drop what comes within a second. */
    private fun launch(): PremiumActivity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get().also {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun lastMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    /**
     * Counting the shown dialogs before and after requires exactly one new dialog, and its message
     * must equal the expected string.
     */
    private fun click(premium: PremiumActivity, button: Int, expected: Int) {
        val shown = ShadowDialog.getShownDialogs().size
        premium.findViewById<View>(button).performClick()
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        assertEquals(premium.getString(expected), lastMessage())
    }

    @Test
    fun offeredPlansShowPricesAndTheFlowEndsCancelled() {
        // The product ids premium_mensual and premium_anual feed the month and annual price views.
        BillingClient.OFFERED.add(SkuDetails("""{"productId":"premium_mensual","price":"1.99"}"""))
        BillingClient.OFFERED.add(SkuDetails("""{"productId":"premium_anual","price":"9.99"}"""))
        val premium = launch()
        assertEquals("1.99", premium.findViewById<TextView>(R.id.monthPrice).text)
        assertEquals("9.99", premium.findViewById<TextView>(R.id.annualPrice).text)
        // Even with both plans offered, this purchase ends as cancelled. The progress view must
        // then be hidden, and premium stays off.
        click(premium, R.id.annualButton, R.string.error_billing_canceled)
        assertEquals(View.GONE, premium.findViewById<View>(R.id.progressPremium).visibility)
        assertFalse(preferences().isPremium())
    }

    @Test
    fun planButtonsSayWhyNothingIsBought() {
        val premium = launch()
        // With nothing offered, the month plan reports that it is still waiting for the item. Once
        // the premium flag is set, the annual plan reports ownership instead, even though nothing
        // is offered.
        click(premium, R.id.monthButton, R.string.error_billing_waiting_item)
        preferences().setPremium(true)
        click(premium, R.id.annualButton, R.string.error_billing_already_owner)
    }

    @Test
    fun unverifiedPurchaseIsRefused() {
        val premium = launch()
        // A purchased month-plan purchase, passed straight into the activity's purchase listener.
        val json = """{"productId":"premium_mensual","purchaseToken":"token","purchaseState":${Purchase.PurchaseState.PURCHASED}}"""
        // The given signature fails verification, so the purchase is refused with the consume
        // error and premium stays off.
        premium.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), listOf(Purchase(json, "c2lnbmF0dXJl")))
        assertEquals(premium.getString(R.string.error_billing_consume), lastMessage())
        assertFalse(preferences().isPremium())
    }

    @Test
    fun backOpensAFreshMainScreen() {
        launch().onBackPressed()
        val main = shadowOf(context() as android.app.Application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The flags must equal exactly these two, so the old task is cleared and the main screen
        // starts fresh.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, main.flags)
    }

    @Test
    fun signatureVerifierChecksTheStoresSignature() {
        // A key pair generated for this test, so the verifier is checked against a signature that
        // really matches.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val data = """{"productId":"premium_anual"}"""
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(data.toByteArray())
            // Output encoded with NO_WRAP still decodes under the DEFAULT flag that the verifier
            // uses.
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }
        val key = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        assertTrue(SignatureVerifier.verifyPurchase(key, data, signature))
        // Changing anual to mensual leaves the signature valid Base64 but over different bytes, so
        // verify returns false rather than throwing.
        assertFalse(SignatureVerifier.verifyPurchase(key, data.replace("anual", "mensual"), signature))
    }
}
