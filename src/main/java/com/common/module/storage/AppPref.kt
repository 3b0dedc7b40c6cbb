package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app-wide preference store. Values are written and read under the raw key, so a value set
 * with setValue reads back the same through sharedPreferences.getBoolean / getFloat.
 */
class AppPref private constructor(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    fun setValue(key: String, value: Boolean) {
        // apply writes to disk in the background; the new value is readable in memory at once.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun setValue(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }

    fun getValue(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun getValue(key: String, defaultValue: Float): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    companion object {
        private const val PREFERENCE_NAME = "AppPref"
        /**
         * Null until initialize runs, and reading instance before that throws.
         */
        private var appPref: AppPref? = null

        /** Called once from the application's onCreate: the store of the application it is given. */
        fun initialize(context: Context) {
            // Keeping the application context stops the static reference from holding an activity.
            appPref = AppPref(context.applicationContext)
        }

        val instance: AppPref
            get() = appPref ?: throw IllegalStateException("AppPref.initialize(context) was not called")
    }
}
