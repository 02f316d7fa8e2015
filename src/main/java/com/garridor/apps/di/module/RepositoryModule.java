/*
 * Provider that assembles a Repository through AppModule on each get(). Every call also calls
 * get() on the context, ApiService and preferences providers, so Repositories share only what
 * those providers already share.
 */
package com.garridor.apps.di.module;

import android.content.Context;

import com.garridor.apps.data.PreferencesHelper;
import com.garridor.apps.data.source.api.ApiService;
import com.garridor.apps.data.source.remote.Repository;

import javax.inject.Provider;

public final class RepositoryModule {
    private RepositoryModule() {
    }

    public static Provider<Repository> provideRepository(AppModule module, Provider<Context> context,
                                                         Provider<ApiService> apiService,
                                                         Provider<PreferencesHelper> preferences) {
        return () -> module.provideRepository(context.get(), apiService.get(), preferences.get());
    }
}
