/*
 * Assigns the PreferencesHelper to MyApplication's lateinit preferences field, which Kotlin
 * exposes to Java as a plain field.
 */
package com.garridor.apps;

import com.garridor.apps.data.PreferencesHelper;

/**
 * Sets the fields of MyApplication that the component injects.
 */
public final class AppInjector {
    private AppInjector() {
    }

    public static void injectPreferences(MyApplication instance, PreferencesHelper preferences) {
        instance.preferences = preferences;
    }
}
