/*
 * Supplies the language screen's Router: each get() has the module build it from the activity the
 * provider returns then.
 */
package com.garridor.apps.ui.activities.language;

import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class LanguagePresenterModule {
    private LanguagePresenterModule() {
    }

    public static Provider<Router> create(LanguageModule module, Provider<LanguageActivity> activity) {
        return () -> module.provideRouter(activity.get());
    }
}
