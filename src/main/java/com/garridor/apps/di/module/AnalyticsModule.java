package com.garridor.apps.di.module;

import android.content.Context;

import com.garridor.apps.data.PreferencesHelper;

import javax.inject.Provider;

public final class AnalyticsModule {
    private AnalyticsModule() {
    }

    public static Provider<PreferencesHelper> provideAnalytics(AppModule module, Provider<Context> context) {
        return () -> module.provideAnalytics(context.get());
    }
}
