/*
 * Reads and writes every persisted setting through one private SharedPreferences file named
 * settings, and keeps the favorites as a single Gson JSON string. Each getter supplies its own
 * default, so a fresh install gets the built-in base URL, category all, premium off, and
 * notifications off at 09:00. Setters use apply(), which updates the values in memory at once and
 * writes them to disk later.
 */
package com.garridor.apps.data

import android.content.Context
import com.garridor.apps.data.model.Sentence
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * The app's settings and favorites, kept in SharedPreferences.
 */
class PreferencesHelper(context: Context) {

    data class NotificationConfig(val enabled: Boolean, val hour: Int, val minute: Int)

    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * The !! cannot fail: a default is passed, and setBaseUrl only stores non-null strings.
     */
    fun getBaseUrl(): String = prefs.getString(BASE_URL, "http://localhost:8080/")!!

    fun setBaseUrl(url: String) = prefs.edit().putString(BASE_URL, url).apply()

    /**
     * Spanish when the device locale is Spanish, English otherwise, until one is chosen.
     */
    fun getLanguage(): String =
        prefs.getString(LANGUAGE, if (Locale.getDefault().language.startsWith("es")) "es" else "en")!!

    /**
     * Once a code is stored, it replaces the device-locale guess; whether the user picked a
     * language is kept as a separate flag.
     */
    fun setLanguage(language: String) = prefs.edit().putString(LANGUAGE, language).apply()

    fun isLanguageSelected(): Boolean = prefs.getBoolean(LANGUAGE_SELECTED, false)

    fun setLanguageSelected(selected: Boolean) = prefs.edit().putBoolean(LANGUAGE_SELECTED, selected).apply()

    fun getCategory(): String = prefs.getString(CATEGORY, "all")!!

    fun isPremium(): Boolean = prefs.getBoolean(PREMIUM, false)

    /**
     * The sentences fetched so far left out or included the premium ones, so the next load starts over.
     */
    fun setPremium(premium: Boolean) = prefs.edit().putBoolean(PREMIUM, premium).putLong(LAST_UPDATE, 0).apply()

    fun getLastUpdate(): Long = prefs.getLong(LAST_UPDATE, 0)

    fun setLastUpdate(lastUpdate: Long) = prefs.edit().putLong(LAST_UPDATE, lastUpdate).apply()

    /**
     * Keyed by sentence id, in the order they were added.
     */
    fun getFavorites(): LinkedHashMap<String, Sentence> =
        prefs.getString(FAVORITES, null)?.let {
            // TypeToken keeps the generic type at runtime, so Gson builds a LinkedHashMap of
            // Sentence; a missing key gives an empty map.
            gson.fromJson<LinkedHashMap<String, Sentence>>(it, object : TypeToken<LinkedHashMap<String, Sentence>>() {}.type)
        } ?: LinkedHashMap()

    fun isFavorite(id: String): Boolean = getFavorites().containsKey(id)

    /**
     * Read-modify-write: putting an id that is already present replaces its sentence but keeps its
     * place. Example: with favorites 3, 7, adding 3 again leaves the order 3, 7.
     */
    fun addFavorite(sentence: Sentence) = saveFavorites(getFavorites().apply { put(sentence.id, sentence) })

    fun removeFavorite(id: String) = saveFavorites(getFavorites().apply { remove(id) })

    /**
     * Gson writes the map in iteration order, which carries the added order across reads.
     */
    private fun saveFavorites(favorites: LinkedHashMap<String, Sentence>) =
        prefs.edit().putString(FAVORITES, gson.toJson(favorites)).apply()

    fun isNotificationEnabled(): Boolean = prefs.getBoolean(NOTIFICATION_ENABLED, false)

    fun setNotificationEnabled(enabled: Boolean) = prefs.edit().putBoolean(NOTIFICATION_ENABLED, enabled).apply()

    fun getNotificationHour(): Int = prefs.getInt(NOTIFICATION_HOUR, 9)

    fun getNotificationMinute(): Int = prefs.getInt(NOTIFICATION_MINUTE, 0)

    /**
     * Both values go into one edit, so they are applied together.
     */
    fun setNotificationTime(hour: Int, minute: Int) =
        prefs.edit().putInt(NOTIFICATION_HOUR, hour).putInt(NOTIFICATION_MINUTE, minute).apply()

    /**
     * Three separate reads; on a fresh install this gives (false, 9, 0).
     */
    fun getNotificationConfig() =
        NotificationConfig(isNotificationEnabled(), getNotificationHour(), getNotificationMinute())

    /**
     * These strings are the stored keys; renaming one leaves any value saved under the old name
     * unread.
     */
    private companion object {
        const val BASE_URL = "base_url"
        const val LANGUAGE = "language"
        const val LANGUAGE_SELECTED = "language_selected"
        const val CATEGORY = "category"
        const val PREMIUM = "premium"
        const val LAST_UPDATE = "last_update"
        const val FAVORITES = "favorites"
        const val NOTIFICATION_ENABLED = "notification_enabled"
        const val NOTIFICATION_HOUR = "notification_hour"
        const val NOTIFICATION_MINUTE = "notification_minute"
    }
}
