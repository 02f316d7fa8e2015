/*
 * Small View and Context helpers: click wiring, including a version that ignores clicks within one
 * second, and checks of screen width, Android version and a resource flag that decide whether
 * language selection is offered in the app.
 */
package com.garridor.apps.util

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.view.View
import com.garridor.apps.frases.celebres.R

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/**
 * Like onClick, but a second click within a second of the last one that ran is ignored.
 */
fun View.onSingleClick(action: () -> Unit) {
    // Each onSingleClick call keeps its own timestamp. Clicks at 5000 ms and 5600 ms run the
    // action once, and a click at 6000 ms runs it again.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 1000) {
            lastClick = now
            action()
        }
    }
}

/**
 * A smallest width of 600 dp counts as a tablet, and 599 dp does not.
 */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/**
 * Before Android 13 the system settings have no per-app language.
 */
fun Context.isLegacyDevice(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU

fun Context.isLanguageSelectionEnabled(): Boolean = resources.getBoolean(R.bool.language_selection_enabled)

/**
 * Where the language can only be chosen in the app.
 */
fun Context.isLanguageSelectionAllowed(): Boolean = isTablet() || isLegacyDevice()
