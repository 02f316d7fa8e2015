/*
 * Routes the language screen onward: proceed and skipToMain both open the main screen, and start
 * does nothing.
 */
package com.garridor.apps.ui.activities.language

import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.navigation.routing.Router

class LanguagePresenter(
    view: LanguageView,
    private val router: Router,
    preferencesHelper: PreferencesHelper
) {

    fun start() {
        //empty
    }

    fun proceed() {
        router.openMain()
    }

    fun skipToMain() {
        router.openMain()
    }
}
