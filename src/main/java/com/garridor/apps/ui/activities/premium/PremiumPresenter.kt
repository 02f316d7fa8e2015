/*
 * Loads sentences after a premium purchase is confirmed and reports the outcome to the view.
 * loadSentences reads premium status, language, category and last update from preferences at call
 * time and passes them to the sentences use case. Success maps to onBillingSuccess, while an error
 * or an empty result both become onBillingFailure.
 */
package com.garridor.apps.ui.activities.premium

import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.base.callback.UseCaseCallback
import com.garridor.apps.data.domain.model.sentence.SentenceModel
import com.garridor.apps.data.domain.sentences.SentencesUseCase
import com.garridor.apps.navigation.routing.Router

class PremiumPresenter(
    private val view: PremiumView,
    private val router: Router,
    private val mSentencesUseCase: SentencesUseCase,
    private val preferencesHelper: PreferencesHelper
) {

    fun loadSentences() {
        mSentencesUseCase.getSentences(
            preferencesHelper.isPremium(), preferencesHelper.getLanguage(),
            preferencesHelper.getCategory(), preferencesHelper.getLastUpdate(), callback = object : UseCaseCallback<SentenceModel> {

                override fun onError(throwable: Throwable) {
                    view.onBillingFailure()
                }

                override fun onEmpty() {
                    view.onBillingFailure()
                }

                override fun onSuccess(response: SentenceModel) {
                    view.onBillingSuccess()
                }
            })
    }
}
