/*
 * Dagger module for the main screen. The activity serves both as the Router's host and as the
 * presenter's MainView. providePresenter builds a new MainPresenter on every call, so no single
 * instance is shared.
 */
package com.garridor.apps.ui.activities.main

import android.content.Context
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.domain.sentences.SentencesUseCase
import com.garridor.apps.navigation.routing.Router
import com.garridor.apps.navigation.routing.RouterImpl
import dagger.Module
import dagger.Provides

@Module
class MainModule {

    @Provides
    fun provideRouter(activity: MainActivity): Router = RouterImpl(activity)

    @Provides
    fun providePresenter(
        activity: MainActivity,
        context: Context,
        router: Router,
        sentencesUseCase: SentencesUseCase,
        preferencesHelper: PreferencesHelper
    ): MainPresenter {
        return MainPresenter(activity, context, router, sentencesUseCase, preferencesHelper)
    }
}
