/*
 * Supplies a LanguagePresenter on demand: each get() pulls the activity, router and preferences
 * from their providers and passes them to the module, which builds the presenter.
 */
package com.garridor.apps.ui.activities.language;

import com.garridor.apps.data.PreferencesHelper;
import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class LanguagePresenterFactory {
    private LanguagePresenterFactory() {
    }

    public static Provider<LanguagePresenter> create(LanguageModule module, Provider<LanguageActivity> activity,
            Provider<Router> router, Provider<PreferencesHelper> preferences) {
        return () -> module.providePresenter(activity.get(), router.get(), preferences.get());
    }
}
