package com.garridor.apps

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.garridor.apps.data.PreferencesHelper
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.server.SentencesServer

fun context(): Context = RuntimeEnvironment.getApplication()

fun preferences() = PreferencesHelper(context())

/**
 * The sentences server stand-in on a free port, with the app's base URL pointed at it.
 */
fun startServer(): HttpServer = SentencesServer.start(0, SentencesServer.DATA).also {
    preferences().setBaseUrl("http://localhost:${it.address.port}/")
}

/**
 * Runs the main thread's tasks (Retrofit delivers there) until condition holds.
 */
fun waitFor(condition: () -> Boolean) {
    // Each round runs the queued main-thread tasks, checks the condition, then sleeps 20 ms for
    // the HTTP thread; the 10 s deadline allows about 500 rounds.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("condition not met in 10 s")
}
