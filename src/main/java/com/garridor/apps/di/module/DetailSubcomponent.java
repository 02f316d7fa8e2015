/*
 * Injector for DetailActivity; its builder is the factory that creates one such injector per
 * activity instance.
 */
package com.garridor.apps.di.module;

import com.garridor.apps.ui.activities.detail.DetailActivity;

import dagger.android.AndroidInjector;

public interface DetailSubcomponent extends AndroidInjector<DetailActivity> {

    interface DetailSubcomponentBuilder extends AndroidInjector.Factory<DetailActivity> {
    }
}
