/*
 * Supplies a ToolsPresenter on demand: each get() reads the activity, router, use case and
 * preferences from their providers and passes them to ToolsActivityModule, which builds the
 * presenter.
 */
package com.garridor.apps.ui.activities.tools;

import com.garridor.apps.data.PreferencesHelper;
import com.garridor.apps.data.domain.sentences.SentencesUseCase;
import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class ToolsPresenterFactory {
    private ToolsPresenterFactory() {
    }

    public static Provider<ToolsPresenter> create(ToolsActivityModule module, Provider<ToolsActivity> activity,
            Provider<Router> router, Provider<SentencesUseCase> useCase,
            Provider<PreferencesHelper> preferences) {
        return () -> module.providePresenter(activity.get(), router.get(), useCase.get(), preferences.get());
    }
}
