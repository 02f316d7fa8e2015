/*
 * What the detail presenter can ask of its screen: display one sentence.
 */
package com.garridor.apps.ui.activities.detail

import com.garridor.apps.data.model.Sentence

interface DetailView {
    fun showSentence(sentence: Sentence)
}
