/*
 * Dagger bindings for the language screen: a RouterImpl over the injected LanguageActivity, and a
 * LanguagePresenter given that activity as view, the router and the preferences helper.
 */
package com.garridor.apps.ui.activities.language

import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.navigation.routing.Router
import com.garridor.apps.navigation.routing.RouterImpl
import dagger.Module
import dagger.Provides

@Module
class LanguageModule {

    @Provides
    fun provideRouter(activity: LanguageActivity): Router = RouterImpl(activity)

    @Provides
    fun providePresenter(
        activity: LanguageActivity,
        router: Router,
        preferencesHelper: PreferencesHelper
    ): LanguagePresenter {
        return LanguagePresenter(activity, router, preferencesHelper)
    }
}
