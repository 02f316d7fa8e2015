/*
 * Writes PremiumActivity's injected presenter and preferences helper straight into its fields.
 * Each call must run before the activity first reads the field it sets.
 */
package com.garridor.apps.ui.activities.premium;

import com.garridor.apps.data.PreferencesHelper;

/**
 * Sets the fields of PremiumActivity that its subcomponent injects.
 */
public final class PremiumActivityInjector {
    private PremiumActivityInjector() {
    }

    public static void injectPresenter(PremiumActivity instance, PremiumPresenter presenter) {
        instance.mPresenter = presenter;
    }

    public static void injectPreferencesHelper(PremiumActivity instance, PreferencesHelper preferencesHelper) {
        instance.preferencesHelper = preferencesHelper;
    }
}
