/*
 * Provider that asks NetworkModule for a new ApiService on each get(), created from whatever
 * Retrofit its provider returns at that moment.
 */
package com.garridor.apps.di.module;

import com.garridor.apps.data.source.api.ApiService;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiServiceModule {
    private ApiServiceModule() {
    }

    public static Provider<ApiService> provideApiService(NetworkModule module, Provider<Retrofit> retrofit) {
        return () -> module.provideApiService(retrofit.get());
    }
}
