/*
 * Injector for LanguageActivity; the nested factory creates the injector for each LanguageActivity
 * instance being started.
 */
package com.garridor.apps.di.module;

import com.garridor.apps.ui.activities.language.LanguageActivity;

import dagger.android.AndroidInjector;

public interface LanguageSubcomponent extends AndroidInjector<LanguageActivity> {

    interface LanguageSubcomponentBuilder extends AndroidInjector.Factory<LanguageActivity> {
    }
}
