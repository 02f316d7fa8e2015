/*
 * First-run language picker. If neither selection flag allows it, or a language was already
 * chosen, it goes straight to the main screen. Otherwise it pre-selects English or Spanish from
 * the device locale and lets a tap change the choice. On confirm it stores the language and the
 * chosen flag before routing on.
 */
package com.garridor.apps.ui.activities.language

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.navigation.base.BaseActivity
import com.garridor.apps.util.isLanguageSelectionAllowed
import com.garridor.apps.util.isLanguageSelectionEnabled
import com.garridor.apps.util.onClick
import java.util.Locale
import javax.inject.Inject

class LanguageActivity : BaseActivity(), LanguageView {

    @Inject
    lateinit var mPresenter: LanguagePresenter
    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    /**
     * Holds "en" or "es" once setupViews has run its first highlight, and is null only before
     * that.
     */
    private var selectedLanguage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_language)
        // Example: selection is enabled but a language is already saved, so the right side is
        // false and the screen skips to main.
        if ((isLanguageSelectionEnabled() || isLanguageSelectionAllowed()) && !preferencesHelper.isLanguageSelected()) {
            setupViews()
            mPresenter.start()
        } else {
            mPresenter.skipToMain()
        }
    }

    private fun setupViews() {
        findViewById<LinearLayout>(R.id.languageEn).onClick {
            highlightLanguage("en")
        }

        findViewById<LinearLayout>(R.id.languageEs).onClick {
            highlightLanguage("es")
        }

        // Only the language code is checked: "es" in any region picks Spanish, and any other
        // language, say "fr", falls back to English.
        val locale = Locale.getDefault()
        val language = locale.language

        if (language.startsWith("es")) {
            highlightLanguage("es")
        } else {
            highlightLanguage("en")
        }

        // Saving the flag before proceeding makes later launches take the skip path in onCreate.
        findViewById<Button>(R.id.confirmLanguageButton).onClick {
            selectedLanguage?.let {
                preferencesHelper.setLanguage(it)
                preferencesHelper.setLanguageSelected(true)
                mPresenter.proceed()
            }
        }
    }

    /**
     * Recolors both labels and toggles both checkmarks so that exactly one option looks selected.
     * Any string other than "en" or "es" changes nothing.
     */
    private fun highlightLanguage(language: String) {
        when (language) {
            "es" -> {
                findViewById<TextView>(R.id.languageEsTextView).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                findViewById<TextView>(R.id.languageEnTextView).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<ImageView>(R.id.languageEsCheckImageView).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.languageEnCheckImageView).visibility = View.INVISIBLE
                selectedLanguage = "es"
            }
            "en" -> {
                findViewById<TextView>(R.id.languageEnTextView).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                findViewById<TextView>(R.id.languageEsTextView).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<ImageView>(R.id.languageEnCheckImageView).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.languageEsCheckImageView).visibility = View.INVISIBLE
                selectedLanguage = "en"
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }
}
