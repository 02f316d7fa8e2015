/*
 * Supplies the premium screen's Router: each get() has the module build it from the activity the
 * provider returns then.
 */
package com.garridor.apps.ui.activities.premium;

import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class PremiumPresenterModule {
    private PremiumPresenterModule() {
    }

    public static Provider<Router> create(PremiumModule module, Provider<PremiumActivity> activity) {
        return () -> module.provideRouter(activity.get());
    }
}
