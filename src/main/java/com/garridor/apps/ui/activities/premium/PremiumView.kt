/*
 * How the premium presenter reports the outcome of a purchase attempt to its screen.
 */
package com.garridor.apps.ui.activities.premium

interface PremiumView {
    fun onBillingSuccess()

    fun onBillingFailure()
}
