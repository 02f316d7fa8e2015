/*
 * Runs a settings screen that turns a daily notification on or off, shows its hour, and on tablets
 * or legacy devices offers a Spanish or English choice. Each change is written to
 * PreferencesHelper first and then passed to ToolsPresenter, which calls back through setHour and
 * onSettingsUpdated. A language pick is stored at once. Back or home then returns RESULT_OK with a
 * "refresh" extra when the language differs from the one shown on opening.
 */
package com.garridor.apps.ui.activities.tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.garridor.apps.HourFormatter
import com.garridor.apps.data.PreferencesHelper
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.navigation.base.BaseActivity
import com.garridor.apps.util.isLegacyDevice
import com.garridor.apps.util.isTablet
import com.garridor.apps.util.onClick

class ToolsActivity : BaseActivity(), ToolsView {

    private var selectedLanguage: String? = null
    private var originalLanguage: String? = null
    /**
     * Both lateinit fields must be assigned before onCreate runs initViews, or the first access
     * throws.
     */
    lateinit var mPresenter: ToolsPresenter
    lateinit var preferencesHelper: PreferencesHelper

    private fun initViews() {
        supportActionBar?.title = getString(R.string.activity_notifications)
        // Registered before the switch's isChecked is set below. So if the stored state differs
        // from the layout's initial state, the listener fires once and reaches the presenter
        // before attachView.
        findViewById<SwitchCompat>(R.id.switchNotif).setOnCheckedChangeListener { _, isChecked ->
            preferencesHelper.setNotificationEnabled(isChecked)
            updateHourTextColor()
            // The config is read after the write above, so the presenter gets the new enabled
            // state.
            mPresenter.onNotificationChanged(preferencesHelper.getNotificationConfig())
        }

        findViewById<LinearLayout>(R.id.relativeHour).onClick {
            mPresenter.onHourClicked()
        }

        findViewById<SwitchCompat>(R.id.switchNotif).isChecked =
                preferencesHelper.isNotificationEnabled()
        findViewById<TextView>(R.id.horaEdittext).text =
                HourFormatter.formatTime(
                    preferencesHelper.getNotificationHour(),
                    preferencesHelper.getNotificationMinute()
                )
        updateHourTextColor()

        // On other devices the language block keeps its layout visibility, and both language
        // fields stay null, so onBackPressed never sends a refresh.
        if (isTablet() || isLegacyDevice()) {
            findViewById<LinearLayout>(R.id.toolsWrapperLanguages).visibility = View.VISIBLE
            originalLanguage = preferencesHelper.getLanguage()
            selectedLanguage = originalLanguage
            when {
                // A stored language other than "es" or "en" leaves both buttons unchecked.
                preferencesHelper.getLanguage() == "es" -> findViewById<RadioButton>(R.id.esRadioButton).isChecked = true
                preferencesHelper.getLanguage() == "en" -> findViewById<RadioButton>(R.id.enRadioButton).isChecked = true
            }
        }
    }

    /**
     * Called after every change to the switch, so the hour text looks active only while
     * notifications are on.
     */
    private fun updateHourTextColor() {
        if (findViewById<SwitchCompat>(R.id.switchNotif).isChecked) {
            findViewById<TextView>(R.id.horaEdittext).setTextColor(
                    ContextCompat.getColor(this, R.color.primary_text))
        } else {
            findViewById<TextView>(R.id.horaEdittext).setTextColor(
                    ContextCompat.getColor(this, R.color.secondary_text))
        }
    }

    /**
     * Presenter callback that forces notifications on and syncs the switch before showing the
     * confirmation toast.
     */
    override fun onSettingsUpdated() {
        preferencesHelper.setNotificationEnabled(true)
        findViewById<SwitchCompat>(R.id.switchNotif).isChecked = preferencesHelper.isNotificationEnabled()
        updateHourTextColor()

        Toast.makeText(
                this,
                resources.getString(R.string.settings_updated),
                Toast.LENGTH_LONG
        ).show()
    }

    override fun setHour(hour: String) {
        findViewById<TextView>(R.id.horaEdittext).text = hour
    }

    override fun onBackPressed() {
        if (isTablet() || isLegacyDevice()) {
            // selectedLanguage starts as the stored language. Pressing no button, choosing the
            // language already stored, or switching away and back, leaves the two equal and sends
            // no refresh.
            if (originalLanguage != selectedLanguage) {
                val intent = Intent()
                intent.putExtra("refresh", true)
                // When embedded in a parent activity, the result must go through the parent to
                // reach the caller.
                if (parent == null) {
                    setResult(Activity.RESULT_OK, intent)
                } else {
                    parent.setResult(Activity.RESULT_OK, intent)
                }
            }
        }
        // The result is set before super finishes the activity, since a later setResult would not
        // be delivered.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tools)

        initViews()

        // Attached only after the views are built, so presenter callbacks can find them.
        mPresenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    /**
     * The unused View parameter fits an XML onClick handler. The preference changes here, before
     * leaving; the refresh extra only tells the caller to reload.
     */
    fun onEnButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        selectedLanguage = "en"
        preferencesHelper.setLanguage(selectedLanguage!!)
        mPresenter.onLanguageChanged()
    }

    fun onEsButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        selectedLanguage = "es"
        preferencesHelper.setLanguage(selectedLanguage!!)
        mPresenter.onLanguageChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home arrow goes through onBackPressed so it sets the same refresh
                // result.
                onBackPressed()
                return true
            }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        return true
    }
}
