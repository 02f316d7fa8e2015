/*
 * Shows the sentence list and hands every user action to MainPresenter, which answers through
 * showSentences or showEmpty. onCreate wires up the list and asks for the first load, and each
 * answer from the presenter replaces the adapter. A copy of the sentences on screen lets a row
 * position be turned back into its Sentence. A result from another screen that asks for a refresh
 * reloads the list with the current settings.
 */
package com.garridor.apps.ui.activities.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ListView
import android.widget.SimpleAdapter
import android.widget.TextView
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.data.model.Sentence
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.navigation.base.BaseActivity
import javax.inject.Inject

/**
 * Lists the sentences of the chosen language, text and author.
 */
class MainActivity : BaseActivity(), MainView {

    @Inject
    lateinit var mPresenter: MainPresenter
    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    /**
     * Mirrors the rows of the current adapter, so a click at position n opens sentences[n]. It is
     * emptied along with the list, so a click never finds a stale entry.
     */
    private val sentences = ArrayList<Sentence>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val list = findViewById<ListView>(R.id.sentencesList)
        list.emptyView = findViewById(R.id.emptySentences)
        // mPresenter must already be injected here, because reading an unset lateinit property
        // throws.
        list.setOnItemClickListener { _, _, position, _ -> mPresenter.openSentence(sentences[position]) }
        mPresenter.loadSentences()
    }

    override fun showSentences(sentences: List<Sentence>) {
        this.sentences.clear()
        this.sentences.addAll(sentences)
        // A new SimpleAdapter is built on each call. Each row maps "text" to text1 and "author" to
        // text2 of the two-line system layout.
        findViewById<ListView>(R.id.sentencesList).adapter = SimpleAdapter(
            this, sentences.map { mapOf("text" to it.text, "author" to it.author) },
            android.R.layout.simple_list_item_2, arrayOf("text", "author"),
            intArrayOf(android.R.id.text1, android.R.id.text2)
        )
    }

    override fun showEmpty(message: String) {
        sentences.clear()
        // With no adapter the list falls back to its emptyView, and the next step puts the reason
        // into that view.
        findViewById<ListView>(R.id.sentencesList).adapter = null
        findViewById<TextView>(R.id.emptySentences).text = message
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favorites -> mPresenter.openFavorites()
            R.id.action_settings -> mPresenter.openSettings()
            R.id.action_premium -> mPresenter.openPremium()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Favorites and settings answer "refresh" when what this screen shows has changed.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe call makes a null Intent count as no refresh, so only an OK result that carries
        // refresh=true reloads the list.
        if (requestCode == REQUEST_REFRESH && resultCode == RESULT_OK && data?.getBooleanExtra("refresh", false) == true) {
            mPresenter.loadSentences()
        }
    }

    companion object {
        const val REQUEST_REFRESH = 1
    }
}
