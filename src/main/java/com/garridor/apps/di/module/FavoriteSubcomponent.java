/*
 * Injector for FavoriteActivity; its builder, an AndroidInjector.Factory, makes one injector for
 * each FavoriteActivity it is given.
 */
package com.garridor.apps.di.module;

import com.garridor.apps.ui.activities.favorite.FavoriteActivity;

import dagger.android.AndroidInjector;

public interface FavoriteSubcomponent extends AndroidInjector<FavoriteActivity> {

    interface FavoriteSubcomponentBuilder extends AndroidInjector.Factory<FavoriteActivity> {
    }
}
