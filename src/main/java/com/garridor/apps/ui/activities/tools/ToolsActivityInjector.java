/*
 * Writes ToolsActivity's presenter and preferences helper directly into its fields. Each call must
 * run before the activity first reads the field it sets.
 */
package com.garridor.apps.ui.activities.tools;

import com.garridor.apps.data.PreferencesHelper;

/**
 * Sets the fields of ToolsActivity that its subcomponent injects.
 */
public final class ToolsActivityInjector {
    private ToolsActivityInjector() {
    }

    public static void injectPresenter(ToolsActivity instance, ToolsPresenter presenter) {
        instance.mPresenter = presenter;
    }

    public static void injectPreferencesHelper(ToolsActivity instance, PreferencesHelper preferencesHelper) {
        instance.preferencesHelper = preferencesHelper;
    }
}
