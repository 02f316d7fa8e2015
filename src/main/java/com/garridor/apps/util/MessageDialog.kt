/*
 * Wraps AlertDialog.Builder to show a DialogModel's title, message and single button. Pressing the
 * button also closes the dialog, so onAccept runs and then onDismiss. show() returns the dialog so
 * the caller can close it.
 */
package com.garridor.apps.util

import android.app.AlertDialog
import android.content.Context
import com.garridor.apps.data.domain.DialogModel

/**
 * A message with one button; onAccept runs on that button, onDismiss whenever the dialog closes.
 */
class MessageDialog(
    private val context: Context,
    private val model: DialogModel,
    private val onAccept: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val cancelable: Boolean
) {

    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(model.title)
        .setMessage(model.message)
        .setPositiveButton(model.button) { _, _ -> onAccept?.invoke() }
        .setOnDismissListener { onDismiss?.invoke() }
        .setCancelable(cancelable)
        .show()
}
