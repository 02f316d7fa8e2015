/*
 * Mediates the favorites screen: it reads favorites from preferences, swaps in full sentences from
 * the use case, and routes requests to open or remove a sentence.
 */
package com.garridor.apps.ui.activities.favorite

import com.garridor.apps.data.model.Sentence
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.domain.sentences.SentencesUseCase
import com.garridor.apps.navigation.routing.Router

class FavoritePresenter(
    private val view: FavoriteView,
    private val router: Router,
    private val mSentencesUseCase: SentencesUseCase,
    private val preferencesHelper: PreferencesHelper
) {

    /**
     * Each stored favorite is looked up by its id parsed as an Int. A hit replaces the stored
     * entry under the same key, and a miss leaves it as it was. Replacing the value of an existing
     * key is not a structural change, so the map can be edited while its values are iterated.
     */
    fun loadFavorites() {
        val favorites = preferencesHelper.getFavorites()

        favorites.values.forEach {
            mSentencesUseCase.getSentence(it.id.toInt())?.let { complete ->
                favorites.put(it.id, complete)
            }
        }

        view.showSentences(favorites)
    }

    fun openSentence(s: Sentence) {
        router.openDetail(s)
    }

    fun removeFavorite(id: String, position: Int) {
        mSentencesUseCase.removeFavorite(id, position, FavoritePresenterCallback())
    }

    private class FavoritePresenterCallback : SentencesUseCase.ISentencesCallback {

        override fun showSentences(sentences: LinkedHashMap<String, Sentence>) {

        }

        override fun getNextSentence() {

        }

        override fun restart() {

        }

        override fun updateFont(size: Float) {

        }

        override fun showFavoriteAlert(s: Sentence) {

        }

        override fun showTTSError() {

        }

        override fun showMaxFavorites() {

        }

        override fun updateFavorite() {

        }
    }
}
