/*
 * Favorites arrive as a map whose iteration order is the row order.
 */
package com.garridor.apps.ui.activities.favorite

import com.garridor.apps.data.model.Sentence

interface FavoriteView {
    fun showSentences(sentences: LinkedHashMap<String, Sentence>)
}
