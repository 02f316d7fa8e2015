/*
 * Assigns the two fields that LanguageActivity gets from its subcomponent by writing them
 * directly. Each call must run before the activity first reads the field it sets.
 */
package com.garridor.apps.ui.activities.language;

import com.garridor.apps.data.PreferencesHelper;

/**
 * Sets the fields of LanguageActivity that its subcomponent injects.
 */
public final class LanguageActivityInjector {
    private LanguageActivityInjector() {
    }

    public static void injectPresenter(LanguageActivity instance, LanguagePresenter presenter) {
        instance.mPresenter = presenter;
    }

    public static void injectPreferencesHelper(LanguageActivity instance, PreferencesHelper preferencesHelper) {
        instance.preferencesHelper = preferencesHelper;
    }
}
