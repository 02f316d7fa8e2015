/*
 * Dagger bindings for the detail screen, building its router and its presenter from the same
 * injected DetailActivity.
 */
package com.garridor.apps.ui.activities.detail

import com.garridor.apps.navigation.routing.Router
import com.garridor.apps.navigation.routing.RouterImpl
import dagger.Module
import dagger.Provides

@Module
class DetailModule {

    @Provides
    fun provideRouter(activity: DetailActivity): Router = RouterImpl(activity)

    @Provides
    fun providePresenter(
        activity: DetailActivity,
        router: Router
    ): DetailPresenter {
        // The activity also serves as the presenter's DetailView.
        return DetailPresenter(activity, router)
    }
}
