/*
 * A view type that declares no methods for the language presenter to call.
 */
package com.garridor.apps.ui.activities.language

interface LanguageView
