/*
 * Dagger module that builds the HTTP stack in order: the logging interceptor, the OkHttp builder
 * and Gson, then Retrofit and the ApiService proxy made from it.
 */
package com.garridor.apps.di.module

import android.os.Handler
import android.os.Looper
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.source.api.ApiService
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The client of the sentences server, whose base URL is a stored setting.
 */
@Module
class NetworkModule {

    /**
     * BASIC logs only the request and response lines, leaving headers and bodies out of the log.
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    @Provides
    fun provideOkHttpBuilder(interceptor: HttpLoggingInterceptor): OkHttpClient.Builder =
        OkHttpClient.Builder().addInterceptor(interceptor)

    @Provides
    fun provideGson(): Gson = Gson()

    /**
     * Callbacks are delivered on the main thread, where the views are touched.
     */
    @Provides
    fun provideRetrofit(builder: OkHttpClient.Builder, gson: Gson, preferencesHelper: PreferencesHelper): Retrofit {
        // baseUrl is read only when this Retrofit is built, so a saved change reaches only
        // Retrofits built later; Retrofit rejects a base URL that does not end in a slash.
        val mainThread = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
            .baseUrl(preferencesHelper.getBaseUrl())
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .callbackExecutor { mainThread.post(it) }
            .build()
    }

    /**
     * create returns a runtime proxy that turns each ApiService method call into a Call.
     */
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
