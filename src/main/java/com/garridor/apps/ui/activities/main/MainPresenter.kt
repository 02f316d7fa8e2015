/*
 * Turns the stored settings into a sentence request and turns the use case's answer into calls on
 * the view; navigation calls go straight to the Router. loadSentences can run again at any time,
 * as MainActivity does on a refresh result, and each answer replaces what the view shows. Success
 * shows the response's sentences. Empty and error both end in showEmpty and differ only in the
 * message string.
 */
package com.garridor.apps.ui.activities.main

import android.content.Context
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.base.callback.UseCaseCallback
import com.garridor.apps.data.domain.model.sentence.SentenceModel
import com.garridor.apps.data.domain.sentences.SentencesUseCase
import com.garridor.apps.data.model.Sentence
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.navigation.routing.Router

class MainPresenter(
    private val view: MainView,
    private val context: Context,
    private val router: Router,
    private val mSentencesUseCase: SentencesUseCase,
    private val preferencesHelper: PreferencesHelper
) {

    /**
     * Reads the settings at call time, so a reload after a change of language or premium uses
     * the new ones.
     */
    fun loadSentences() {
        mSentencesUseCase.getSentences(
            preferencesHelper.isPremium(), preferencesHelper.getLanguage(),
            preferencesHelper.getCategory(), preferencesHelper.getLastUpdate(), callback = object : UseCaseCallback<SentenceModel> {

                override fun onSuccess(response: SentenceModel) {
                    view.showSentences(response.sentences)
                }

                override fun onEmpty() {
                    view.showEmpty(context.getString(R.string.empty_sentences))
                }

                // The throwable is not passed on; the user sees only the error text.
                override fun onError(throwable: Throwable) {
                    view.showEmpty(context.getString(R.string.error_sentences))
                }
            })
    }

    /**
     * Each navigation method only delegates, so the router decides how the target screen opens.
     */
    fun openSentence(sentence: Sentence) = router.openDetail(sentence)

    fun openFavorites() = router.openFavorites()

    fun openSettings() = router.openSettings()

    fun openPremium() = router.openPremium()
}
