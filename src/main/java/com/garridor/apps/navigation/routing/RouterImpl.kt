/*
 * Carries out Router on one Activity: every navigation starts its intent from that activity, and
 * the reminder calls pass it as the Context to NotificationReceiver. Because each call uses the
 * held activity, every screen needs its own RouterImpl.
 */
package com.garridor.apps.navigation.routing

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import com.garridor.apps.data.model.Sentence
import com.garridor.apps.notification.NotificationReceiver
import com.garridor.apps.ui.activities.detail.DetailActivity
import com.garridor.apps.ui.activities.favorite.FavoriteActivity
import com.garridor.apps.ui.activities.main.MainActivity
import com.garridor.apps.ui.activities.premium.PremiumActivity
import com.garridor.apps.ui.activities.tools.ToolsActivity

/**
 * Navigates from the activity it holds. Favorites and settings are opened for a result, so the
 * main screen hears when it has to reload.
 */
class RouterImpl(private val activity: Activity) : Router {

    override fun goBack() = activity.finish()

    /**
     * The screen that opens main is finished, so Back from main leaves the app.
     */
    override fun openMain() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    /**
     * The Sentence travels as a Serializable extra under EXTRA_SENTENCE, the key DetailActivity
     * reads in onCreate.
     */
    override fun openDetail(sentence: Sentence) =
        activity.startActivity(Intent(activity, DetailActivity::class.java).putExtra(DetailActivity.EXTRA_SENTENCE, sentence))

    /**
     * The result comes back to this activity's onActivityResult under REQUEST_REFRESH.
     */
    override fun openFavorites() =
        activity.startActivityForResult(Intent(activity, FavoriteActivity::class.java), MainActivity.REQUEST_REFRESH)

    override fun openSettings() =
        activity.startActivityForResult(Intent(activity, ToolsActivity::class.java), MainActivity.REQUEST_REFRESH)

    override fun openPremium() = activity.startActivity(Intent(activity, PremiumActivity::class.java))

    /**
     * true selects the 24-hour layout, and the dialog opens preset to hour and minute.
     */
    override fun openTimePicker(hour: Int, minute: Int, onTimeSet: (hour: Int, minute: Int) -> Unit) =
        TimePickerDialog(activity, { _, h, m -> onTimeSet(h, m) }, hour, minute, true).show()

    /**
     * Scheduling again replaces the earlier alarm, since NotificationReceiver always builds the
     * same PendingIntent.
     */
    override fun scheduleNotification(hour: Int, minute: Int) = NotificationReceiver.schedule(activity, hour, minute)

    override fun cancelNotification() = NotificationReceiver.cancel(activity)
}
