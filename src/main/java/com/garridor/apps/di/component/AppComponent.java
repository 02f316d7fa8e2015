/*
 * Injector for MyApplication; its builder must be given the Application through setApplication
 * before build() returns the component.
 */
package com.garridor.apps.di.component;

import android.app.Application;

import com.garridor.apps.MyApplication;

import dagger.android.AndroidInjector;

/**
 * The application's graph; {@link DaggerAppComponent} is its hand-written implementation.
 */
public interface AppComponent extends AndroidInjector<MyApplication> {

    interface AppComponentBuilder {
        AppComponentBuilder setApplication(Application application);

        AppComponent build();
    }
}
