/*
 * Posts the daily reminder and manages the alarm that triggers it: schedule registers a repeating
 * RTC_WAKEUP alarm whose broadcast reaches onReceive, and cancel removes it. Both build their
 * PendingIntent through alarmIntent, which is what lets cancel find the alarm that schedule set.
 */
package com.garridor.apps.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.garridor.apps.frases.celebres.R
import java.util.Calendar

/**
 * Fired by the daily alarm: posts the notification whose tap opens the app.
 */
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O, and creating one that already exists leaves it in
        // place, so doing it on every alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notification_text))
            .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build()
        // The fixed id 1 makes each day's notification replace an earlier one that is still
        // showing.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL = "daily"
        const val NOTIFICATION_ID = 1

        /**
         * The same request code 0 and the same target give an equal PendingIntent each time, so
         * FLAG_UPDATE_CURRENT reuses it and AlarmManager matches it.
         */
        private fun alarmIntent(context: Context) = PendingIntent.getBroadcast(
            context, 0, Intent(context, NotificationReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        /**
         * Every day at hour:minute, from the next time that hour comes.
         */
        fun schedule(context: Context, hour: Int, minute: Int) {
            val next = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // Example at 10:15: schedule(9, 0) gives today 09:00, which has passed, so the
                // alarm moves to tomorrow 09:00, while schedule(11, 0) stays today. A time equal
                // to now also moves a day.
                if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1)
            }
            val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm is inexact, so the system may shift delivery to batch alarms; RTC_WAKEUP
            // wakes the device when it fires.
            alarms.setInexactRepeating(AlarmManager.RTC_WAKEUP, next.timeInMillis, AlarmManager.INTERVAL_DAY, alarmIntent(context))
        }

        fun cancel(context: Context) {
            val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarms.cancel(alarmIntent(context))
        }
    }
}
