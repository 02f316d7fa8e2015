/*
 * Handles the settings screen's actions: picking the notification time, switching the notification
 * on or off, and changing the language. A picked time is saved in PreferencesHelper, and the
 * stored config then tells the Router whether to schedule or cancel the daily notification.
 */
package com.garridor.apps.ui.activities.tools

import com.garridor.apps.HourFormatter
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.domain.sentences.SentencesUseCase
import com.garridor.apps.navigation.routing.Router

class ToolsPresenter(
    private var view: ToolsView,
    private val router: Router,
    sentencesUseCase: SentencesUseCase,
    private val preferencesHelper: PreferencesHelper
) {

    /**
     * view is a var so that a recreated screen can attach itself again. The time-picker callback
     * reads the field only when it fires, so it reaches whichever view is attached at that moment.
     */
    fun attachView(view: ToolsView) {
        this.view = view
    }

    /**
     * The picked time is stored and shown, and the daily notification is switched on at it.
     */
    fun onHourClicked() {
        // The picker opens at the stored time.
        router.openTimePicker(preferencesHelper.getNotificationHour(), preferencesHelper.getNotificationMinute()) { hour, minute ->
            preferencesHelper.setNotificationTime(hour, minute)
            view.setHour(HourFormatter.formatTime(hour, minute))
            view.onSettingsUpdated()
            // The config is read back after the save, so its enabled flag, not the fact that a
            // time was picked, decides between scheduling and cancelling.
            onNotificationChanged(preferencesHelper.getNotificationConfig())
        }
    }

    fun onNotificationChanged(config: PreferencesHelper.NotificationConfig) {
        if (config.enabled) {
            router.scheduleNotification(config.hour, config.minute)
        } else {
            router.cancelNotification()
        }
    }

    /**
     * The sentences fetched so far are of the other language, so the next load starts over.
     */
    fun onLanguageChanged() {
        preferencesHelper.setLastUpdate(0)
    }
}
