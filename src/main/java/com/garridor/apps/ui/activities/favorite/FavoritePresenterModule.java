/*
 * Supplies the favorites screen's Router: each get() has the module build it from the activity the
 * provider currently returns.
 */
package com.garridor.apps.ui.activities.favorite;

import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class FavoritePresenterModule {
    private FavoritePresenterModule() {
    }

    public static Provider<Router> create(FavoriteModule module, Provider<FavoriteActivity> activity) {
        return () -> module.provideRouter(activity.get());
    }
}
