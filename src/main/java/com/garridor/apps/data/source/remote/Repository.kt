/*
 * Wraps the Retrofit call for sentences and keeps preferences in step with it: a successful body's
 * lastUpdate is saved before the caller is told, so the next request starts from it. Reads of
 * lastUpdate and favorite removal pass through to PreferencesHelper.
 */
package com.garridor.apps.data.source.remote

import android.content.Context
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.domain.model.sentence.SentenceModel
import com.garridor.apps.data.source.api.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class Repository(
    context: Context,
    private val apiService: ApiService,
    private val preferencesHelper: PreferencesHelper
) {

    /**
     * Asks the server for what changed after lastUpdate and remembers the server's newest change.
     * onResult gets either the answer or the error.
     */
    fun getSentences(
        premium: Boolean,
        language: String,
        category: String,
        lastUpdate: Long,
        onResult: (SentenceModel?, Throwable?) -> Unit
    ) {
        // The service takes language, category, premium and lastUpdate in that order. enqueue
        // returns at once, and the results arrive on Retrofit's callback executor.
        apiService.getSentences(language, category, premium, lastUpdate).enqueue(object : Callback<SentenceModel> {
            override fun onResponse(call: Call<SentenceModel>, response: Response<SentenceModel>) {
                val body = response.body()
                // A 2xx response with no body also counts as an error, so onResult always gets
                // exactly one non-null argument.
                if (response.isSuccessful && body != null) {
                    preferencesHelper.setLastUpdate(body.lastUpdate)
                    onResult(body, null)
                } else {
                    onResult(null, HttpException(response))
                }
            }

            override fun onFailure(call: Call<SentenceModel>, t: Throwable) {
                onResult(null, t)
            }
        })
    }

    fun getLastUpdate(): Long = preferencesHelper.getLastUpdate()

    fun removeFavorite(id: String) = preferencesHelper.removeFavorite(id)
}
