/*
 * Supplies a PremiumPresenter on demand: each get() reads the activity, router, sentences use case
 * and preferences from their providers at that moment and lets PremiumModule build the presenter
 * from them.
 */
package com.garridor.apps.ui.activities.premium;

import com.garridor.apps.data.PreferencesHelper;
import com.garridor.apps.data.domain.sentences.SentencesUseCase;
import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class PremiumPresenterFactory {
    private PremiumPresenterFactory() {
    }

    public static Provider<PremiumPresenter> create(PremiumModule module, Provider<PremiumActivity> activity,
            Provider<Router> router, Provider<SentencesUseCase> useCase,
            Provider<PreferencesHelper> preferences) {
        return () -> module.providePresenter(activity.get(), router.get(), useCase.get(), preferences.get());
    }
}
