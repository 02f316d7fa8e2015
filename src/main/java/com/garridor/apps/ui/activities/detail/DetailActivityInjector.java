/*
 * Setters for DetailActivity's two lateinit fields, assigned directly because Kotlin exposes a
 * lateinit property's backing field to Java with the setter's visibility.
 */
package com.garridor.apps.ui.activities.detail;

import com.garridor.apps.data.PreferencesHelper;

/**
 * Sets the fields of DetailActivity that its subcomponent injects.
 */
public final class DetailActivityInjector {
    private DetailActivityInjector() {
    }

    public static void injectPresenter(DetailActivity instance, DetailPresenter presenter) {
        instance.mPresenter = presenter;
    }

    public static void injectPreferencesHelper(DetailActivity instance, PreferencesHelper preferencesHelper) {
        instance.preferencesHelper = preferencesHelper;
    }
}
