/*
 * Shows a sentence received in its intent and toggles its favorite state directly on
 * PreferencesHelper, while back navigation goes through the presenter. showSentence stores the
 * sentence that the favorite button works on.
 */
package com.garridor.apps.ui.activities.detail

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.model.Sentence
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.navigation.base.BaseActivity
import com.garridor.apps.util.onClick
import java.io.Serializable
import javax.inject.Inject

/**
 * One sentence, which the user can add to or remove from the favorites.
 */
class DetailActivity : BaseActivity(), DetailView {

    @Inject
    lateinit var mPresenter: DetailPresenter
    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    private lateinit var sentence: Sentence

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        // toggleFavorite reads sentence, so it relies on showSentence having run first.
        findViewById<Button>(R.id.favoriteButton).onClick { toggleFavorite() }
        // The extra is the Sentence that RouterImpl.openDetail put there, and the presenter gets
        // it as a nullable Serializable.
        @Suppress("DEPRECATION")
        mPresenter.restoreSentence(intent.getSerializableExtra(EXTRA_SENTENCE) as Serializable?)
    }

    override fun showSentence(sentence: Sentence) {
        this.sentence = sentence
        findViewById<TextView>(R.id.detailText).text = sentence.text
        findViewById<TextView>(R.id.detailAuthor).text = sentence.author
        updateFavoriteButton()
    }

    /**
     * The stored state is read on each tap rather than cached, so a change made on another screen
     * is respected, and the label then follows the new state.
     */
    private fun toggleFavorite() {
        if (preferencesHelper.isFavorite(sentence.id)) {
            preferencesHelper.removeFavorite(sentence.id)
        } else {
            preferencesHelper.addFavorite(sentence)
        }
        updateFavoriteButton()
    }

    private fun updateFavoriteButton() {
        findViewById<Button>(R.id.favoriteButton).setText(
            if (preferencesHelper.isFavorite(sentence.id)) R.string.remove_favorite else R.string.add_favorite
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is routed to the presenter, and any other item falls to the
        // default handling.
        if (item.itemId == android.R.id.home) {
            mPresenter.goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_SENTENCE = "sentence"
    }
}
