/*
 * Keeps the sentence shown on the detail screen and passes back navigation to the router.
 */
package com.garridor.apps.ui.activities.detail

import com.garridor.apps.data.model.Sentence
import com.garridor.apps.navigation.routing.Router
import java.io.Serializable

class DetailPresenter(
    private val view: DetailView,
    private val router: Router
) {
    private var sentence: Sentence? = null

    /**
     * A non-null argument replaces the held sentence, while null keeps the old one; in both cases
     * any held sentence is shown again.
     */
    fun restoreSentence(s: Serializable?) {
        s?.let {
            sentence = it as Sentence
        }
        sentence?.let {
            view.showSentence(it)
        }
    }

    fun goBack() {
        router.goBack()
    }
}
