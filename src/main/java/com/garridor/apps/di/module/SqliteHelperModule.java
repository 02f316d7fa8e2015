/*
 * Provider that gives a new AppDatabase.Helper on each get(); the separate helpers still open the
 * same sentences.db file.
 */
package com.garridor.apps.di.module;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Provider;

public final class SqliteHelperModule {
    private SqliteHelperModule() {
    }

    public static Provider<SQLiteOpenHelper> provideSqliteOpenHelper(AppModule module, Provider<Context> context) {
        return () -> module.provideSqliteOpenHelper(context.get());
    }
}
