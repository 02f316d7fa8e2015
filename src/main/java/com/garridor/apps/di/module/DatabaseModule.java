/*
 * Provider that wraps AppModule.provideDatabase: every get() makes a new AppDatabase around the
 * helper its own provider gives at that moment.
 */
package com.garridor.apps.di.module;

import android.database.sqlite.SQLiteOpenHelper;

import com.garridor.apps.data.source.local.AppDatabase;

import javax.inject.Provider;

public final class DatabaseModule {
    private DatabaseModule() {
    }

    public static Provider<AppDatabase> provideDatabase(AppModule module, Provider<SQLiteOpenHelper> helper) {
        return () -> module.provideDatabase(helper.get());
    }
}
