/*
 * Provider that returns the Application as a Context through AppModule, fetching the Application
 * from its provider on each get().
 */
package com.garridor.apps.di.module;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

public final class ContextModule {
    private ContextModule() {
    }

    public static Provider<Context> provideContext(AppModule module, Provider<Application> application) {
        return () -> module.provideContext(application.get());
    }
}
