/*
 * Formats a zero-padded 24-hour time and checks whether the device has a connected network.
 */
package com.garridor.apps

import android.content.Context
import android.net.ConnectivityManager
import java.util.Locale

object HourFormatter {

    /**
     * "07:30" for 7 and 30.
     */
    fun formatTime(hour: Int, minute: Int): String = String.format(Locale.US, "%02d:%02d", hour, minute)

    object ConnectionChecker {
        @Suppress("DEPRECATION")
        fun isConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no network, and comparing with true turns
            // that null into false.
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
