/*
 * Injector for MainActivity; its nested factory builds one injector per MainActivity instance.
 */
package com.garridor.apps.di.module;

import com.garridor.apps.ui.activities.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainSubcomponent extends AndroidInjector<MainActivity> {

    interface MainSubcomponentBuilder extends AndroidInjector.Factory<MainActivity> {
    }
}
