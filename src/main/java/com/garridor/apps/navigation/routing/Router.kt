/*
 * Navigation and daily-reminder requests that the screens make; openTimePicker hands the chosen
 * hour and minute back through onTimeSet.
 */
package com.garridor.apps.navigation.routing

import com.garridor.apps.data.model.Sentence

interface Router {
    fun goBack()

    fun openMain()

    fun openDetail(sentence: Sentence)

    fun openFavorites()

    fun openSettings()

    fun openPremium()

    fun openTimePicker(hour: Int, minute: Int, onTimeSet: (hour: Int, minute: Int) -> Unit)

    fun scheduleNotification(hour: Int, minute: Int)

    fun cancelNotification()
}
