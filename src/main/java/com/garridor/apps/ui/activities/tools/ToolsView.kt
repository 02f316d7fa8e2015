/*
 * Lets the tools presenter show the chosen time and signal that the settings changed.
 */
package com.garridor.apps.ui.activities.tools

interface ToolsView {
    fun onSettingsUpdated()

    fun setHour(hour: String)
}
