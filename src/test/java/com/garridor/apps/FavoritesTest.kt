/*
 * Robolectric tests of the favorites flow across the main, detail and favorites screens. The first
 * test adds a favorite from a sentence opened in the main list, sees it listed, opened and
 * removed, and checks that the removal is both reported back as a refresh and kept after relaunch.
 * The second seeds the database and the stored favorites, then checks that listed favorites take
 * the cached text, that favorites missing from the cache still appear, and that leaving an
 * untouched list reports no change.
 */
package com.garridor.apps

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garridor.apps.data.model.Sentence
import com.garridor.apps.data.source.local.AppDatabase
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.ui.activities.detail.DetailActivity
import com.garridor.apps.ui.activities.favorite.FavoriteActivity
import com.garridor.apps.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    private fun launchFavorites(): FavoriteActivity =
        Robolectric.buildActivity(FavoriteActivity::class.java).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }

    /**
     * Only the first row is ever read. The !! fails the test if that row has not been laid out.
     */
    private fun row(favorites: FavoriteActivity): View =
        favorites.findViewById<RecyclerView>(R.id.recyclerViewFavorite).findViewHolderForAdapterPosition(0)!!.itemView

    @Test
    fun detailAddsAFavoriteThatFavoritesListsOpensAndRemoves() {
        startServer()
        preferences().setLanguage("en")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<ListView>(R.id.sentencesList)
        // The list gets an adapter only in showSentences, so a non-null adapter means the load
        // succeeded.
        waitFor { list.adapter != null }
        list.performItemClick(null, 0, 0)
        // The detail screen is built from the Intent that the main screen actually started, so it
        // receives whatever the row click put into that Intent.
        val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Small steps still move you forward.", detail.findViewById<TextView>(R.id.detailText).text)
        val button = detail.findViewById<Button>(R.id.favoriteButton)
        assertEquals(detail.getString(R.string.add_favorite), button.text)
        button.performClick()
        assertEquals(detail.getString(R.string.remove_favorite), button.text)
        // Pressing Up on the detail screen must finish it.
        shadowOf(detail).clickMenuItem(android.R.id.home)
        assertTrue(detail.isFinishing)

        val favorites = launchFavorites()
        assertEquals("Ada Rivers", row(favorites).findViewById<TextView>(R.id.itemAuthor).text)
        row(favorites).performClick()
        assertEquals(DetailActivity::class.java.name, shadowOf(favorites).nextStartedActivity.component!!.className)

        // Removing the only favorite must show the empty view immediately.
        row(favorites).findViewById<Button>(R.id.itemFavoriteButton).performClick()
        assertEquals(View.VISIBLE, favorites.findViewById<View>(R.id.emptyListFavorites).visibility)
        favorites.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(favorites).resultCode)
        assertTrue(shadowOf(favorites).resultIntent.getBooleanExtra("refresh", false))
        // A fresh favorites screen is still empty, which shows the removal was stored and not only
        // dropped from the adapter.
        assertEquals(View.VISIBLE, launchFavorites().findViewById<View>(R.id.emptyListFavorites).visibility)
    }

    @Test
    fun favoritesAreCompletedFromTheCacheAndUnchangedGiveNoResult() {
        // Id 3 is cached with newer text, while id 99 exists only among the favorites.
        AppDatabase(AppDatabase.Helper(context())).saveSentences(listOf(Sentence("3", "Fresh text", "Mara Quinn")), "en")
        preferences().addFavorite(Sentence("3", "Stale text", "?"))
        preferences().addFavorite(Sentence("99", "Not cached", "Someone"))

        val favorites = launchFavorites()
        assertEquals("Fresh text", row(favorites).findViewById<TextView>(R.id.itemText).text)
        // Both favorites become rows: an id missing from the cache is kept, not dropped.
        assertEquals(2, favorites.findViewById<RecyclerView>(R.id.recyclerViewFavorite).adapter!!.itemCount)
        assertEquals(View.GONE, favorites.findViewById<View>(R.id.emptyListFavorites).visibility)
        favorites.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(favorites).resultCode)
    }
}
