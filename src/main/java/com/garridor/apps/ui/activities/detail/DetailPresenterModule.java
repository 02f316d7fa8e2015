/*
 * Supplies the detail screen's Router: each get() has the module build it from the activity the
 * provider returns at that moment.
 */
package com.garridor.apps.ui.activities.detail;

import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class DetailPresenterModule {
    private DetailPresenterModule() {
    }

    public static Provider<Router> create(DetailModule module, Provider<DetailActivity> activity) {
        return () -> module.provideRouter(activity.get());
    }
}
