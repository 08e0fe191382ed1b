/*
 * Writes one boolean into a private SharedPreferences file; apply() updates memory at once and
 * writes to disk in the background.
 */
package com.raltevo.android.vhbuildertools.storage

import android.content.Context

object PreferencesHelper {
    fun save(context: Context, fileName: String, key: String, value: Boolean) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
