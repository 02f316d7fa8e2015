/*
 * Lists the saved favorite sentences in a RecyclerView and tells the caller on exit whether it
 * should refresh. On creation it builds the adapter over its own id-keyed map, then asks the
 * presenter for favorites, which arrive through showSentences. Removals and favorite toggles
 * coming from the adapter set a flag, and back navigation turns that flag into a result.
 */
package com.garridor.apps.ui.activities.favorite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garridor.apps.data.model.Sentence
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.navigation.base.BaseActivity
import com.garridor.apps.ui.adapters.FrasesListAdapter
import com.garridor.apps.ui.adapters.ListItemDecoration
import javax.inject.Inject

class FavoriteActivity : BaseActivity(), FavoriteView {

    @Inject
    lateinit var mPresenter: FavoritePresenter

    private lateinit var adapter: FrasesListAdapter

    /**
     * Keeps insertion order and is keyed by sentence id. The adapter gets this same map, so later
     * merges here are what it displays.
     */
    private val sentences = LinkedHashMap<String, Sentence>()
    /**
     * Set by any removal or favorite change, and read only when leaving the screen.
     */
    private var refreshNeeded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)
        setupViews()
        mPresenter.loadFavorites()
    }

    private fun setupViews() {
        supportActionBar?.title = getString(R.string.activity_favorite)
        val frasesList = findViewById<RecyclerView>(R.id.recyclerViewFavorite)
        frasesList.setHasFixedSize(true)

        frasesList.addItemDecoration(ListItemDecoration(this))
        adapter = FrasesListAdapter(
            context = this,
            sentencesMap = sentences,
            onRemoveFavorite = ::removeSentence,
            onFavoriteChanged = ::markRefreshNeeded,
            onSentencePressed = { sentence, _ -> openSentence(sentence) },
            onListChanged = ::showEmptyState
        )
        frasesList.adapter = adapter
    }

    /**
     * Merges rather than replaces: entries with a known id are overwritten, new ones are appended,
     * and entries missing from the argument stay.
     */
    override fun showSentences(sentences: LinkedHashMap<String, Sentence>) {
        sentences.values.forEach {
            this.sentences[it.id] = it
        }
        adapter.updateSentences(this.sentences)
        showEmptyState(this.sentences.isEmpty())
    }

    private fun markRefreshNeeded() {
        refreshNeeded = true
    }

    private fun removeSentence(id: String, position: Int) {
        mPresenter.removeFavorite(id, position)
        refreshNeeded = true
    }

    private fun openSentence(s: Sentence) {
        mPresenter.openSentence(s)
    }

    private fun showEmptyState(show: Boolean) {
        findViewById<TextView>(R.id.emptyListFavorites).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        if (refreshNeeded) {
            // The result carries the extra "refresh" = true with RESULT_OK. When nothing changed,
            // no result is set here.
            val returnIntent = Intent()
            returnIntent.putExtra("refresh", true)
            // An activity embedded in a parent sends its result through that parent.
            if (parent == null) {
                setResult(Activity.RESULT_OK, returnIntent)
            } else {
                parent.setResult(Activity.RESULT_OK, returnIntent)
            }
        }
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow takes the same path as the back key, so the refresh result is set
        // either way.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
