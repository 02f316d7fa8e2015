/*
 * Supplies a FavoritePresenter lazily: nothing is read until get() runs, and then the activity,
 * router, use case and preferences providers are read in that order and passed to the module,
 * which builds the presenter from those values.
 */
package com.garridor.apps.ui.activities.favorite;

import com.garridor.apps.data.PreferencesHelper;
import com.garridor.apps.data.domain.sentences.SentencesUseCase;
import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class FavoritePresenterFactory {
    private FavoritePresenterFactory() {
    }

    public static Provider<FavoritePresenter> create(FavoriteModule module, Provider<FavoriteActivity> activity,
            Provider<Router> router, Provider<SentencesUseCase> useCase,
            Provider<PreferencesHelper> preferences) {
        return () -> module.providePresenter(activity.get(), router.get(), useCase.get(), preferences.get());
    }
}
