/*
 * What MainPresenter calls back with: either a list of sentences or an explanation.
 */
package com.garridor.apps.ui.activities.main

import com.garridor.apps.data.model.Sentence

interface MainView {
    fun showSentences(sentences: List<Sentence>)

    /**
     * No sentence to show; message says why.
     */
    fun showEmpty(message: String)
}
