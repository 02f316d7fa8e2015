/*
 * Builds the tools screen's presenter and router by hand, each bound to the given ToolsActivity.
 * The presenter takes any Router passed in rather than calling provideRouter itself.
 */
package com.garridor.apps.ui.activities.tools

import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.domain.sentences.SentencesUseCase
import com.garridor.apps.navigation.routing.Router
import com.garridor.apps.navigation.routing.RouterImpl

class ToolsActivityModule {

    fun providePresenter(
        activity: ToolsActivity,
        router: Router,
        sentencesUseCase: SentencesUseCase,
        preferencesHelper: PreferencesHelper
    ): ToolsPresenter {
        return ToolsPresenter(activity, router, sentencesUseCase, preferencesHelper)
    }

    fun provideRouter(activity: ToolsActivity): Router {
        return RouterImpl(activity)
    }
}
