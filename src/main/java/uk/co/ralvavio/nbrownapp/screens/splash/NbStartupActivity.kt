/*
 * Marks the configuration as loaded in both ConfigManager and the preference store. When started
 * with a forwarded intent, it starts that intent and finishes. Without one it stays open as the
 * current screen.
 */
package uk.co.ralvavio.nbrownapp.screens.splash

import android.content.Intent
import android.os.Bundle
import com.raltevo.android.vhbuildertools.configuration.ConfigManager
import com.raltevo.android.vhbuildertools.preferences.PreferenceKeys
import com.raltevo.android.vhbuildertools.preferences.PreferenceStore
import uk.co.ralvavio.nbrownapp.screens.base.BaseActivity

/**
 * The launcher: marks the config loaded, then returns to a screen that was forwarded here.
 */
class NbStartupActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags are set before forwarding, so the forwarded screen finds the config loaded.
        ConfigManager.get().getConfigLoaded().value = true
        PreferenceStore.get(PreferenceKeys.checkedConfig).liveData.value = true
        // Reads the nested intent through the untyped, deprecated extra lookup.
        @Suppress("DEPRECATION")
        val forwardingIntent = intent.getParcelableExtra<Intent>("forwarding_intent")
        if (forwardingIntent != null) {
            startActivity(forwardingIntent)
            // Finishing removes this screen, so Back from the forwarded screen does not return
            // here.
            finish()
        }
    }
}
