/*
 * Immutable texts for one dialog: its title, message and button label.
 */
package com.garridor.apps.data.domain

data class DialogModel(val title: String, val message: String, val button: String)
