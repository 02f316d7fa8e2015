/*
 * Injector for PremiumActivity; its nested factory creates an injector for each PremiumActivity
 * instance that starts.
 */
package com.garridor.apps.di.module;

import com.garridor.apps.ui.activities.premium.PremiumActivity;

import dagger.android.AndroidInjector;

public interface PremiumSubcomponent extends AndroidInjector<PremiumActivity> {

    interface PremiumSubcomponentBuilder extends AndroidInjector.Factory<PremiumActivity> {
    }
}
