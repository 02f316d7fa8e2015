/*
 * Dagger module for the premium screen: it builds PremiumPresenter with the PremiumActivity itself
 * as its PremiumView, so presenter results call back into that activity, and supplies a RouterImpl
 * bound to the same activity.
 */
package com.garridor.apps.ui.activities.premium

import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.domain.sentences.SentencesUseCase
import com.garridor.apps.navigation.routing.Router
import com.garridor.apps.navigation.routing.RouterImpl
import dagger.Module
import dagger.Provides

@Module
class PremiumModule {

    @Provides
    fun providePresenter(
        activity: PremiumActivity,
        router: Router,
        sentencesUseCase: SentencesUseCase,
        preferencesHelper: PreferencesHelper
    ): PremiumPresenter {
        return PremiumPresenter(activity, router, sentencesUseCase, preferencesHelper)
    }

    @Provides
    fun provideRouter(activity: PremiumActivity): Router {
        return RouterImpl(activity)
    }
}
