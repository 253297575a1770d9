package com.galtabex.filmyar.data.preferences

import android.content.Context

/** Small values kept in the app's shared preferences, such as the last position of each video. */
class SharedPreferencesManager(context: Context) {
    private val preferences = context.getSharedPreferences("filmyar_preferences", Context.MODE_PRIVATE)

    operator fun get(key: String, default: Long): Long = preferences.getLong(key, default)

    /**
     * apply writes in the background, and a get right after it already sees the new value.
     */
    operator fun set(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
}
