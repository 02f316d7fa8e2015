/*
 * Provider whose get() has NetworkModule build a fresh BASIC logging interceptor, so interceptors
 * are never shared between calls.
 */
package com.garridor.apps.di.module;

import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

public final class LoggingModule {
    private LoggingModule() {
    }

    public static Provider<HttpLoggingInterceptor> provideLoggingInterceptor(NetworkModule module) {
        return module::provideLoggingInterceptor;
    }
}
