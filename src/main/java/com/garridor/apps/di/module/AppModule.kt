/*
 * Dagger module that builds the app-wide data objects; no method is scoped, so each request
 * constructs a new instance.
 */
package com.garridor.apps.di.module

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.source.api.ApiService
import com.garridor.apps.data.source.local.AppDatabase
import com.garridor.apps.data.source.remote.Repository
import dagger.Module
import dagger.Provides

/**
 * Application-wide objects: context, preferences, the SQLite cache and the repository.
 */
@Module
class AppModule {

    /**
     * The Application serves as the Context, so nothing built from it keeps an activity alive.
     */
    @Provides
    fun provideContext(application: Application): Context = application

    @Provides
    fun providePreferencesHelper(context: Context): PreferencesHelper = PreferencesHelper(context)

    /**
     * Binding the base type to AppDatabase.Helper is what makes AppDatabase open sentences.db with
     * its table.
     */
    @Provides
    fun provideSqliteOpenHelper(context: Context): SQLiteOpenHelper = AppDatabase.Helper(context)

    @Provides
    fun provideDatabase(helper: SQLiteOpenHelper): AppDatabase = AppDatabase(helper)

    /**
     * The repository gets the same kind of PreferencesHelper, so the lastUpdate it saves is the
     * one DataSource later reads.
     */
    @Provides
    fun provideRepository(
        context: Context,
        apiService: ApiService,
        preferencesHelper: PreferencesHelper
    ): Repository = Repository(context, apiService, preferencesHelper)
}
