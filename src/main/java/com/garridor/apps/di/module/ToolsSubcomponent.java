/*
 * Injector for ToolsActivity; its nested factory builds one injector per ToolsActivity instance.
 */
package com.garridor.apps.di.module;

import com.garridor.apps.ui.activities.tools.ToolsActivity;

import dagger.android.AndroidInjector;

public interface ToolsSubcomponent extends AndroidInjector<ToolsActivity> {

    interface ToolsSubcomponentBuilder extends AndroidInjector.Factory<ToolsActivity> {
    }
}
