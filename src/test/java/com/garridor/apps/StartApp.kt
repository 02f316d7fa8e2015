package com.garridor.apps

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.ui.activities.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.SentencesServer

/**
 * Not a test: starts the app in Robolectric, its host here, as a user would (README:
 * `mvn -B test -Dtest=StartApp`). The sentences stand-in serves on port 8080, the app's default
 * base URL; the launcher activity comes from the manifest; the language picker is confirmed.
 * Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // The port is fixed: if 8080 is already taken, binding fails and the run ends here.
        val server = SentencesServer.start(8080, SentencesServer.DATA)
        try {
            val launch = context().packageManager.getLaunchIntentForPackage(context().packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            val first = Robolectric.buildActivity(launcher, launch).setup().get()
            show(first)
            first.findViewById<View>(R.id.confirmLanguageButton).performClick()
            // MainActivity is built from the intent that the first screen started, so any extras
            // it put there reach it.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
            // More than one visible text is required, so a single text on screen does not end the
            // wait.
            waitFor { texts(main.window.decorView).size > 1 }
            show(main)
        } finally {
            server.stop(0)
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: ${activity.title}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree, and
     * buttons, being TextViews, give their labels too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
