package com.garridor.apps.ui.activities.language

import com.garridor.apps.domain.PreferencesHelper
import com.garridor.apps.presentation.router.Router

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

    /**
     * Same destination as proceed, used when the picker is skipped.
     */
    fun skipToMain() {
        router.openMain()
    }
}
