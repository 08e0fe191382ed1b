/*
 * Parses the version rules from JSON and keeps them, with a config-loaded flag, in one
 * process-wide manager. The application parses its raw resource at startup. The startup screen
 * later sets the flag to true, and AppConfig reads it.
 */
package com.raltevo.android.vhbuildertools.configuration

import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * Which app versions may run: a closed app shows the closure screen, a version below the minimum,
 * or one listed as blocked, the upgrade screen.
 */
class VersionConfig(
    private val closed: Boolean,
    private val minVersion: Int,
    private val blockedVersions: List<Int>,
) {
    fun isClosed() = closed

    fun getMinVersion() = minVersion

    fun getBlockedVersions() = blockedVersions
}

class ConfigManager private constructor() {
    /**
     * Null until loadVersionConfig first succeeds; each later successful call replaces it.
     */
    private var versionConfig: VersionConfig? = null

    // Null until the startup screen has loaded the config.
    private val configLoaded = MutableStateFlow<Boolean?>(null)

    fun getVersionConfig(): VersionConfig? = versionConfig

    fun getConfigLoaded(): MutableStateFlow<Boolean?> = configLoaded

    /**
     * Reads {"closed": false, "minVersion": 1, "blockedVersions": [2, 3]}.
     */
    fun loadVersionConfig(json: String) {
        // org.json throws JSONException for malformed text, a missing key or a value it cannot
        // coerce. It throws before versionConfig is assigned, so a failed load keeps the previous
        // value.
        val config = JSONObject(json)
        val blocked = config.getJSONArray("blockedVersions")
        // The blocked array is copied element by element into a Kotlin list of the same length, so
        // [2, 3] gives listOf(2, 3).
        versionConfig = VersionConfig(
            closed = config.getBoolean("closed"),
            minVersion = config.getInt("minVersion"),
            blockedVersions = List(blocked.length()) { blocked.getInt(it) },
        )
    }

    companion object {
        /**
         * Created eagerly; get() always returns this one instance.
         */
        private val instance = ConfigManager()

        fun get() = instance
    }
}
