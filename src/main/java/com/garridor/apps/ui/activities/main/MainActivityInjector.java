/*
 * Sets MainActivity's lateinit properties by writing their fields directly. Both calls must run
 * before onCreate reads mPresenter, or that read throws UninitializedPropertyAccessException.
 */
package com.garridor.apps.ui.activities.main;

import com.garridor.apps.data.PreferencesHelper;

/**
 * Sets the fields of MainActivity that its subcomponent injects.
 */
public final class MainActivityInjector {
    private MainActivityInjector() {
    }

    public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
        instance.mPresenter = presenter;
    }

    public static void injectPreferencesHelper(MainActivity instance, PreferencesHelper preferencesHelper) {
        instance.preferencesHelper = preferencesHelper;
    }
}
