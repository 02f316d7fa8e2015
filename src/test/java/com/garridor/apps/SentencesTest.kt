package com.garridor.apps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.ListView
import android.widget.TextView
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.ui.activities.favorite.FavoriteActivity
import com.garridor.apps.ui.activities.main.MainActivity
import com.garridor.apps.ui.activities.premium.PremiumActivity
import com.garridor.apps.ui.activities.tools.ToolsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SentencesTest {

    /**
     * Preferences are written before the activity is built, so whatever it reads at startup
     * already holds them; setup() takes it through create, start and resume.
     */
    private fun launchMain(language: String): MainActivity {
        preferences().setLanguage(language)
        preferences().setLanguageSelected(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun texts(main: MainActivity): List<Any?> {
        // Having no adapter yet, before any answer arrives, counts as an empty list rather than a
        // failure.
        val adapter = main.findViewById<ListView>(R.id.sentencesList).adapter ?: return emptyList()
        return (0 until adapter.count).map { (adapter.getItem(it) as Map<*, *>)["text"] }
    }

    private fun emptyText(main: MainActivity) = main.findViewById<TextView>(R.id.emptySentences).text.toString()

    @Test
    fun listsTheLanguagesSentencesAndShowsTheCacheOffline() {
        val server = startServer()
        val main = launchMain("es")
        waitFor { texts(main).isNotEmpty() }
        assertEquals(
            listOf(
                "Quien madruga ve el sol primero.", "El trabajo bien hecho no tiene prisa.",
                "Una sonrisa abre más puertas que una llave.", "Cada día trae su propia luz."
            ),
            texts(main)
        )
        assertEquals(140L, preferences().getLastUpdate())

        // With the server stopped, the second activity can only get its four sentences from what
        // the first run stored.
        server.stop(0)
        val again = launchMain("es")
        waitFor { texts(again).size == 4 }
    }

    @Test
    fun menuOpensScreensAndRefreshReloads() {
        startServer()
        val main = launchMain("es")
        waitFor { texts(main).size == 4 }

        val screens = mapOf(
            R.id.action_favorites to FavoriteActivity::class.java,
            R.id.action_settings to ToolsActivity::class.java,
            R.id.action_premium to PremiumActivity::class.java
        )
        screens.forEach { (item, screen) ->
            shadowOf(main).clickMenuItem(item)
            // nextStartedActivity removes the intent it returns, so each click is checked only
            // against the screen it started.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }

        preferences().setLanguage("en")
        preferences().setLastUpdate(0)
        shadowOf(main).receiveResult(
            Intent(main, ToolsActivity::class.java), Activity.RESULT_OK, Intent().putExtra("refresh", true)
        )
        waitFor { texts(main).firstOrNull() == "Small steps still move you forward." }
        // Four, not eight: the English sentences replace the Spanish ones instead of being added
        // to them.
        assertEquals(4, texts(main).size)
    }

    @Test
    fun noServerAndNoCacheShowsTheError() {
        // A free port is taken and released at once, so nothing listens there and the request is
        // refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        preferences().setBaseUrl("http://localhost:$closedPort/")
        val main = launchMain("en")
        waitFor { emptyText(main).isNotEmpty() }
        assertEquals(main.getString(R.string.error_sentences), emptyText(main))
    }

    @Test
    fun offlineWithNoCacheShowsEmpty() {
        val connectivity = context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network and no server started, the expected message is the empty one, not
        // the error from the test above.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = launchMain("en")
        waitFor { emptyText(main).isNotEmpty() }
        assertEquals(main.getString(R.string.empty_sentences), emptyText(main))
    }
}
