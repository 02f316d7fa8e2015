/*
 * Sits between the use case and both stores: offline it answers straight from SQLite, and online
 * it has Repository fetch changes, writes any returned sentences under the requested language,
 * then reads back that whole language. The callback therefore gets the full cached list rather
 * than only the fetched changes.
 */
package com.garridor.apps.data.source

import android.content.Context
import com.garridor.apps.HourFormatter
import com.garridor.apps.data.base.callback.UseCaseCallback
import com.garridor.apps.data.domain.model.sentence.SentenceModel
import com.garridor.apps.data.model.Sentence
import com.garridor.apps.data.source.local.AppDatabase
import com.garridor.apps.data.source.remote.Repository

/**
 * Fetches new sentences from the server when online, keeps them in the SQLite cache, and always
 * answers with what the cache holds for the language.
 */
class DataSource(
    private val context: Context,
    private val database: AppDatabase,
    private val repository: Repository
) {

    fun getSentences(
        premium: Boolean,
        language: String,
        category: String,
        lastUpdate: Long,
        callback: UseCaseCallback<SentenceModel>
    ) {
        if (!HourFormatter.ConnectionChecker.isConnected(context)) {
            answerFromCache(language, null, callback)
            return
        }
        repository.getSentences(premium, language, category, lastUpdate) { response, error ->
            response?.let { database.saveSentences(it.sentences, language) }
            answerFromCache(language, error, callback)
        }
    }

    /**
     * An error is reported only when the cache has nothing to show instead.
     */
    private fun answerFromCache(language: String, error: Throwable?, callback: UseCaseCallback<SentenceModel>) {
        val cached = database.getSentences(language)
        when {
            // category only shaped the server request, since the cache is filtered by language
            // alone; lastUpdate is read from preferences, where a successful fetch has already
            // stored it.
            cached.isNotEmpty() -> callback.onSuccess(SentenceModel(cached, repository.getLastUpdate()))
            error != null -> callback.onError(error)
            else -> callback.onEmpty()
        }
    }

    fun getSentence(id: Int): Sentence? = database.getSentence(id)

    fun removeFavorite(id: String) = repository.removeFavorite(id)
}
