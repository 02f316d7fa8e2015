/*
 * Provider that calls NetworkModule.provideRetrofit on each get(); since that call reads the
 * stored base URL, only Retrofits built after a URL change use the new URL.
 */
package com.garridor.apps.di.module;

import com.garridor.apps.data.PreferencesHelper;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitModule {
    private RetrofitModule() {
    }

    public static Provider<Retrofit> provideRetrofit(NetworkModule module, Provider<OkHttpClient.Builder> okHttpBuilder,
                                                     Provider<Gson> gson, Provider<PreferencesHelper> preferences) {
        return () -> module.provideRetrofit(okHttpBuilder.get(), gson.get(), preferences.get());
    }
}
