/*
 * Dagger bindings for the favorites screen: a RouterImpl around the injected FavoriteActivity, and
 * a FavoritePresenter that also takes that activity as its view, together with the sentence use
 * case and the preferences helper.
 */
package com.garridor.apps.ui.activities.favorite

import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.domain.sentences.SentencesUseCase
import com.garridor.apps.navigation.routing.Router
import com.garridor.apps.navigation.routing.RouterImpl
import dagger.Module
import dagger.Provides

@Module
class FavoriteModule {

    @Provides
    fun provideRouter(activity: FavoriteActivity): Router = RouterImpl(activity)

    @Provides
    fun providePresenter(
        activity: FavoriteActivity,
        router: Router,
        sentencesUseCase: SentencesUseCase,
        preferencesHelper: PreferencesHelper
    ): FavoritePresenter {
        return FavoritePresenter(activity, router, sentencesUseCase, preferencesHelper)
    }
}
