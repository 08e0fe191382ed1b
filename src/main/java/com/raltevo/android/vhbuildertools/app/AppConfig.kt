/*
 * Reports the config as loaded only when the shared loaded flag is exactly true; a null flag,
 * meaning not yet set, counts as not loaded.
 */
package com.raltevo.android.vhbuildertools.app

import com.raltevo.android.vhbuildertools.configuration.ConfigManager

class AppConfig {
    fun isLoaded() = ConfigManager.get().getConfigLoaded().value == true
}
