/*
 * Supplies the tools screen's Router: each get() has the module build it from the activity
 * provided at that moment.
 */
package com.garridor.apps.ui.activities.tools;

import com.garridor.apps.navigation.routing.Router;

import javax.inject.Provider;

public final class ToolsPresenterModule {
    private ToolsPresenterModule() {
    }

    public static Provider<Router> create(ToolsActivityModule module, Provider<ToolsActivity> activity) {
        return () -> module.provideRouter(activity.get());
    }
}
