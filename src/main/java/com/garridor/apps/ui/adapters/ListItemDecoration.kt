package com.garridor.apps.ui.adapters

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A plain divider between the rows of a vertical list.
 */
class ListItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
