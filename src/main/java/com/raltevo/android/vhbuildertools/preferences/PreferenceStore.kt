/*
 * Keeps values in memory by string key. An entry is created on its first lookup, so every caller
 * asking for the same key shares one flow and sees the others' writes.
 */
package com.raltevo.android.vhbuildertools.preferences

import kotlinx.coroutines.flow.MutableStateFlow

object PreferenceKeys {
    /**
     * The startup screen sets this key's value to true.
     */
    const val checkedConfig = "checked_config"
}

/**
 * In-memory values by key; each is null until set.
 */
object PreferenceStore {
    class Preference {
        val liveData = MutableStateFlow<Any?>(null)
    }

    private val preferences = HashMap<String, Preference>()

    fun get(key: String): Preference = preferences.getOrPut(key) { Preference() }
}
