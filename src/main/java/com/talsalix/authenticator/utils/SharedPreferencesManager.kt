/*
 * Keeps the app's settings in one private preferences file behind a process-wide instance.
 * getInstance builds the instance once under a lock, and reads and writes then go straight to that
 * file, returning the given default when a key is missing.
 */
package com.talsalix.authenticator.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's settings, kept in one SharedPreferences file. */
class SharedPreferencesManager private constructor(context: Context) {

    /**
     * The application context is used, so the instance keeps no activity alive.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("authenticator_settings", Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String): String? = preferences.getString(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        // apply writes to disk in the background, and a read right after it already sees the new
        // value.
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        @Volatile
        private var instance: SharedPreferencesManager? = null

        fun getInstance(context: Context): SharedPreferencesManager =
            instance ?: synchronized(this) {
                // The second null check inside the lock makes two racing callers build only one
                // instance. Contexts passed in later calls are ignored.
                instance ?: SharedPreferencesManager(context).also { instance = it }
            }
    }
}
