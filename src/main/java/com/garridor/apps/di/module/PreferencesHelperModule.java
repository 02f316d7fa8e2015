/*
 * Provider that makes a new PreferencesHelper on each get(); all of them read and write the same
 * settings file, so they see the same values.
 */
package com.garridor.apps.di.module;

import android.content.Context;

import com.garridor.apps.data.PreferencesHelper;

import javax.inject.Provider;

public final class PreferencesHelperModule {
    private PreferencesHelperModule() {
    }

    public static Provider<PreferencesHelper> providePreferencesHelper(AppModule module, Provider<Context> context) {
        return () -> module.providePreferencesHelper(context.get());
    }
}
