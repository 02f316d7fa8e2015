/*
 * Provider whose get() calls NetworkModule.provideGson, yielding a new Gson every time.
 */
package com.garridor.apps.di.module;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class GsonModule {
    private GsonModule() {
    }

    public static Provider<Gson> provideGson(NetworkModule module) {
        return module::provideGson;
    }
}
