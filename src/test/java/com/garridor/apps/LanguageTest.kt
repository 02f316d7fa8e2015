/*
 * Robolectric tests of the language picker that the launcher intent opens. Under a Spanish device
 * locale, the first launch preselects Spanish. Confirming English then saves it, marks the choice
 * as made, opens the main screen and finishes the picker. Once a choice has been recorded, a
 * launch goes straight to the main screen.
 */
package com.garridor.apps

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.ui.activities.language.LanguageActivity
import com.garridor.apps.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    private fun launch(): LanguageActivity {
        // The intent is resolved through the package manager, so this also checks that the
        // launcher entry is LanguageActivity.
        val intent = context().packageManager.getLaunchIntentForPackage(context().packageName)!!
        assertEquals(LanguageActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next activity
     * started.
     */
    private fun startedActivity(activity: LanguageActivity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    @Config(qualifiers = "es")
    fun firstLaunchShowsPickerAndSavesTheChoice() {
        val activity = launch()
        // Confirms that the test runs with the app's own Application class.
        assertTrue(context() is MyApplication)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.languageEsCheckImageView).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.languageEnCheckImageView).visibility)
        assertEquals(
            ContextCompat.getColor(activity, R.color.colorAccent),
            activity.findViewById<TextView>(R.id.languageEsTextView).currentTextColor
        )

        activity.findViewById<View>(R.id.languageEn).performClick()
        activity.findViewById<View>(R.id.confirmLanguageButton).performClick()

        assertEquals("en", preferences().getLanguage())
        assertTrue(preferences().isLanguageSelected())
        assertEquals(MainActivity::class.java.name, startedActivity(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterLaunchGoesStraightToMain() {
        // This is set before launch, so the language choice already counts as made.
        preferences().setLanguageSelected(true)
        val activity = launch()
        assertEquals(MainActivity::class.java.name, startedActivity(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }
}
