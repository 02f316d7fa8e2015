/*
 * Provider that builds a new OkHttpClient.Builder on each get() and adds its provider's
 * interceptor; provideRetrofit later turns the builder into the client.
 */
package com.garridor.apps.di.module;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

public final class OkHttpModule {
    private OkHttpModule() {
    }

    public static Provider<OkHttpClient.Builder> provideOkHttpBuilder(NetworkModule module,
                                                                      Provider<HttpLoggingInterceptor> interceptor) {
        return () -> module.provideOkHttpBuilder(interceptor.get());
    }
}
