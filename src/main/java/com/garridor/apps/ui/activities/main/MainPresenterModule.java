/*
 * Supplies the main screen's Router: each get() builds a RouterImpl around the activity provided
 * at that moment.
 */
package com.garridor.apps.ui.activities.main;

import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class MainPresenterModule {
    private MainPresenterModule() {
    }

    public static Provider<Router> create(MainModule module, Provider<MainActivity> activity) {
        return () -> module.provideRouter(activity.get());
    }
}
