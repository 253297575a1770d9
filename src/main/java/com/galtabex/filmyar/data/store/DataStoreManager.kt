/*
 * Keeps a few app counters and strings in a Preferences DataStore and exposes each as a Flow that
 * falls back to 0 or an empty string when the key is unset. All flows and writes share one store,
 * reached through the dataStore delegate on the application context. Writers are suspend functions
 * that move to Dispatchers.IO and apply an edit. Most of them pass an IOException to
 * handleIOException, while clearData and setPurchaseToken let it reach the caller. The download
 * counter is also copied into App.successDownloadCount.
 */
package com.galtabex.filmyar.data.store

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreManager(private val context: Context) {
    private val appContext = context.applicationContext

    /**
     * The delegate is only ever used on appContext, so every flow and edit reaches the same file;
     * a corrupt file is replaced by empty preferences, so readers then get the defaults.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "com.example.filmyarapp",
        corruptionHandler = ReplaceFileCorruptionHandler {
            emptyPreferences()
        }
    )

    private val commentingKey = intPreferencesKey("commenting")
    private val exitCountKey = intPreferencesKey("exitCounter")
    private val successDownloadCountKey = intPreferencesKey("successDownloadCounter")
    private val purchaseTokenKey = stringPreferencesKey("purchaseToken")
    private val updateVersionJsonKey = stringPreferencesKey("updateVersionJson")

    /**
     * Each flow maps the whole preferences snapshot, so an edit to any key, or a clear, makes it
     * re-read its own key.
     */
    val commenting: Flow<Int> = appContext.dataStore.data.map { preferences ->
        preferences[commentingKey] ?: 0 // Default to 0 if no value is set
    }

    val exitCount: Flow<Int> = appContext.dataStore.data.map { preferences ->
        preferences[exitCountKey] ?: 0 // Default to 0 if no value is set
    }

    val purchaseToken: Flow<String> = appContext.dataStore.data.map { preferences ->
        preferences[purchaseTokenKey] ?: "" // Default to empty string if no value is set
    }

    val updateVersionJson: Flow<String> = appContext.dataStore.data.map { preferences ->
        preferences[updateVersionJsonKey] ?: "" // Default to empty string if no value is set
    }

    val successDownloadCount: Flow<Int> =
        appContext.dataStore.data.map { preferences ->
            preferences[successDownloadCountKey] ?: 0 // Default to 0 if no value is set
        }


    /**
     * Removes every key, so all flows fall back to their defaults; IOExceptions are not caught
     * here.
     */
    suspend fun clearData() = withContext(Dispatchers.IO) {
        appContext.dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    suspend fun increaseExitCount() = withContext(Dispatchers.IO) {
        try {
            appContext.dataStore.edit { preferences ->
                val exitCount = preferences[exitCountKey] ?: 0
                // Modulo operation to reset the counter if it reaches the maximum integer value
                preferences[exitCountKey] = (exitCount + 1) % Int.MAX_VALUE
            }
        } catch (e: IOException) {
            handleIOException(e)
        }
    }

    suspend fun increaseSuccessDownloadCount() = withContext(Dispatchers.IO) {
        try {
            appContext.dataStore.edit { preferences ->
                val count = preferences[successDownloadCountKey] ?: 0
                val newCount = (count + 1) % Int.MAX_VALUE
                preferences[successDownloadCountKey] = newCount
                // This runs inside the edit transform, before the edit returns, whereas
                // resetSuccessDownloadCount sets the copy only after its edit has returned.
                App.successDownloadCount = newCount // Update in-memory counter
            }
        } catch (e: IOException) {
            handleIOException(e)
        }
    }

    suspend fun resetSuccessDownloadCount() = withContext(Dispatchers.IO) {
        try {
            appContext.dataStore.edit { preferences ->
                // Reset the persistent value to 0
                preferences[successDownloadCountKey] = 0
            }
            // Update the in-memory counter
            App.successDownloadCount = 0
        } catch (e: IOException) {
            handleIOException(e)
        }
    }


    /**
     * The value is stored as given, without any range check.
     */
    suspend fun saveCommentingStatus(status: Int) = withContext(Dispatchers.IO) {
        try {
            appContext.dataStore.edit { preferences ->
                preferences[commentingKey] = status
            }
        } catch (e: IOException) {
            handleIOException(e)
        }
    }

    /**
     * With no try block, an IOException from this edit goes to the caller rather than to
     * handleIOException.
     */
    suspend fun setPurchaseToken(token: String) = withContext(Dispatchers.IO) {
        appContext.dataStore.edit { preferences ->
            preferences[purchaseTokenKey] = token
        }
    }

    /**
     * The string is stored without being parsed, so any content is accepted.
     */
    suspend fun setUpdateVersionJson(jsonContent: String) = withContext(Dispatchers.IO) {
        try {
            appContext.dataStore.edit { preferences ->
                preferences[updateVersionJsonKey] = jsonContent
            }
        } catch (e: IOException) {
            handleIOException(e)
        }
    }

    private suspend fun handleIOException(e: IOException) {
        // The no-space case is detected only by the errno name in the exception message; a null
        // message counts as no match.
        if (e.message?.contains("ENOSPC") == true) {
            Log.e("myLog", "No space left on device", e)
            // A Toast has to be shown on the main thread, so it switches there and uses the
            // constructor context rather than appContext.
            withContext(Dispatchers.Main) {
                android.widget.Toast.makeText(
                    context,
                    context.getString(R.string.error_no_space_left),
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Any other IOException is rethrown, so callers of the wrapped writers still see
            // failures that are not about disk space.
            throw e
        }
    }
}
