/*
 * Supplies a DetailPresenter on demand: each get() reads the activity and router providers at that
 * moment and has the module build the presenter from them.
 */
package com.garridor.apps.ui.activities.detail;

import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class DetailPresenterFactory {
    private DetailPresenterFactory() {
    }

    public static Provider<DetailPresenter> create(DetailModule module, Provider<DetailActivity> activity,
            Provider<Router> router) {
        return () -> module.providePresenter(activity.get(), router.get());
    }
}
