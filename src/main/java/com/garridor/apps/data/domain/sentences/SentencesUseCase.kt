/*
 * Thin layer between the screens and DataSource: the two getters pass straight through, and
 * removeFavorite drops the stored favorite before telling the screen to refresh.
 */
package com.garridor.apps.data.domain.sentences

import com.garridor.apps.data.base.callback.UseCaseCallback
import com.garridor.apps.data.domain.model.sentence.SentenceModel
import com.garridor.apps.data.model.Sentence
import com.garridor.apps.data.source.DataSource

class SentencesUseCase(private val dataSource: DataSource) {

    fun getSentences(
        premium: Boolean,
        language: String,
        category: String,
        lastUpdate: Long,
        callback: UseCaseCallback<SentenceModel>
    ) {
        dataSource.getSentences(premium, language, category, lastUpdate, callback)
    }

    /**
     * The cached sentence with this id, or null when the cache has none.
     */
    fun getSentence(id: Int): Sentence? = dataSource.getSentence(id)

    fun removeFavorite(id: String, position: Int, callback: ISentencesCallback) {
        dataSource.removeFavorite(id)
        // Runs after the removal, which apply() has already made visible in memory, so a screen
        // that rereads the favorites here no longer finds the id.
        callback.updateFavorite()
    }

    /**
     * Screen-side hooks; this class itself calls only updateFavorite.
     */
    interface ISentencesCallback {
        fun showSentences(sentences: LinkedHashMap<String, Sentence>)

        fun getNextSentence()

        fun restart()

        fun updateFont(size: Float)

        fun showFavoriteAlert(s: Sentence)

        fun showTTSError()

        fun showMaxFavorites()

        fun updateFavorite()
    }
}
