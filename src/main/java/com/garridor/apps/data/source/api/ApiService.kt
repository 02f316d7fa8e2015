/*
 * Retrofit declaration of GET sentences: the four arguments become query parameters, and the
 * converter parses the JSON body into SentenceModel.
 */
package com.garridor.apps.data.source.api

import com.garridor.apps.data.domain.model.sentence.SentenceModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    @GET("sentences")
    fun getSentences(
        @Query("language") language: String,
        @Query("category") category: String,
        @Query("premium") premium: Boolean,
        @Query("lastUpdate") lastUpdate: Long
    ): Call<SentenceModel>
}
