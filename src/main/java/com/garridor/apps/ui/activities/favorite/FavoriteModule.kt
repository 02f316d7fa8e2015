package com.garridor.apps.ui.activities.favorite

import com.garridor.apps.domain.PreferencesHelper
import com.garridor.apps.domain.usecase.sentences.SentencesUseCase
import com.garridor.apps.presentation.router.Router
import com.garridor.apps.presentation.router.RouterImpl
import dagger.Module
import dagger.Provides

@Module
class FavoriteModule {

    @Provides
    fun provideRouter(activity: FavoriteActivity): Router = RouterImpl(activity)

    /**
     * The activity serves as the view, and the router wraps the same activity. The use case and
     * preferences helper come from the wider graph.
     */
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
