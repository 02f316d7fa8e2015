/*
 * Provider that builds a fresh DataSource on each get(), pulling context, database and repository
 * from their providers at that moment, so instances share only what those providers share.
 */
package com.garridor.apps.data.source;

import android.content.Context;

import com.garridor.apps.data.source.local.AppDatabase;
import com.garridor.apps.data.source.remote.Repository;

import javax.inject.Provider;

public final class DataSourceFactory {
    private DataSourceFactory() {
    }

    public static Provider<DataSource> create(Provider<Context> context, Provider<AppDatabase> database,
                                              Provider<Repository> repository) {
        return () -> new DataSource(context.get(), database.get(), repository.get());
    }
}
