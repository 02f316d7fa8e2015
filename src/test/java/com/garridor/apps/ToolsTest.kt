/*
 * Checks ToolsActivity's notification settings and its language choice through Robolectric
 * shadows. The alarm manager shows what was scheduled, the notification manager shows what
 * NotificationReceiver posted, and the activity result shows what MainActivity would get back.
 * Each test builds a fresh activity on fresh preferences; the language block is visible under
 * sw600dp and gone under the default configuration.
 */
package com.garridor.apps

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.garridor.apps.frases.celebres.R
import com.garridor.apps.notification.NotificationReceiver
import com.garridor.apps.ui.activities.language.LanguageActivity
import com.garridor.apps.ui.activities.tools.ToolsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    private val alarms get() = shadowOf(context().getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    private fun launch(): ToolsActivity = Robolectric.buildActivity(ToolsActivity::class.java).setup().get()

    /**
     * The next alarm must repeat daily (INTERVAL_DAY, 86,400,000 ms). Its trigger time is read in
     * the default time zone as hour and minute, so a 9:00 alarm gives 9 to 0 whether it is set for
     * today or tomorrow. The !! fails the test when nothing is scheduled.
     */
    private fun scheduledAt(): Pair<Int, Int> {
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        val time = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        return time.get(Calendar.HOUR_OF_DAY) to time.get(Calendar.MINUTE)
    }

    @Test
    fun switchSchedulesTheDailyNotificationWhichOpensTheApp() {
        val tools = launch()
        val switch = tools.findViewById<SwitchCompat>(R.id.switchNotif)
        // With no hour stored, the field shows 09:00.
        assertEquals("09:00", tools.findViewById<TextView>(R.id.horaEdittext).text)
        switch.performClick()
        assertTrue(preferences().isNotificationEnabled())
        assertEquals(9 to 0, scheduledAt())

        // The broadcast goes straight to the receiver instead of waiting for the alarm; idle()
        // runs it on the main looper, and single() requires exactly one notification.
        context().sendBroadcast(Intent(context(), NotificationReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(context().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(LanguageActivity::class.java.name, opens.component!!.className)

        switch.performClick()
        assertFalse(preferences().isNotificationEnabled())
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun pickedHourIsShownStoredAndScheduled() {
        val tools = launch()
        tools.findViewById<View>(R.id.relativeHour).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Setting 7:30 and pressing the positive button follows a user's path. The field then pads
        // the time to 07:30, and picking a time alone turns the switch on.
        picker.updateTime(7, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals("07:30", tools.findViewById<TextView>(R.id.horaEdittext).text)
        assertEquals(7 to 30, preferences().getNotificationHour() to preferences().getNotificationMinute())
        assertTrue(tools.findViewById<SwitchCompat>(R.id.switchNotif).isChecked)
        assertEquals(7 to 30, scheduledAt())
        assertEquals(tools.getString(R.string.settings_updated), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletChoosesTheLanguageAndAsksForRefresh() {
        preferences().setLanguage("es")
        // A lastUpdate of 140 stands for an earlier download, so the test can see it reset.
        preferences().setLastUpdate(140)
        val untouched = launch()
        // Leaving without a change gives RESULT_CANCELED, so MainActivity is not asked to refresh.
        untouched.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(untouched).resultCode)
        val tools = launch()
        assertEquals(View.VISIBLE, tools.findViewById<View>(R.id.toolsWrapperLanguages).visibility)
        assertTrue(tools.findViewById<RadioButton>(R.id.esRadioButton).isChecked)

        tools.findViewById<RadioButton>(R.id.enRadioButton).performClick()
        assertEquals("en", preferences().getLanguage())
        assertEquals(0L, preferences().getLastUpdate())
        tools.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(tools).resultCode)
        // RESULT_OK with refresh set to true is the result that SentencesTest hands to
        // MainActivity to reload it.
        assertTrue(shadowOf(tools).resultIntent.getBooleanExtra("refresh", false))
    }

    @Test
    fun phoneHidesLanguagesAndBackGivesNoResult() {
        val tools = launch()
        assertEquals(View.GONE, tools.findViewById<View>(R.id.toolsWrapperLanguages).visibility)
        tools.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tools).resultCode)
    }
}
