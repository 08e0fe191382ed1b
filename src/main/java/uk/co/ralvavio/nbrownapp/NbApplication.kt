/*
 * Prepares process-wide state before any activity is created. It reads the version rules from a
 * raw resource into ConfigManager. It also hands the Firebase Analytics instance to
 * ExperimentFactory so that later track calls are sent.
 */
package uk.co.ralvavio.nbrownapp

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.raltevo.android.vhbuildertools.configuration.ConfigManager
import com.raltevo.android.vhbuildertools.experiment.ExperimentFactory

class NbApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // The whole resource is read as text and the stream is closed by use; invalid JSON makes
        // the next line throw, which stops startup.
        val versionConfig = resources.openRawResource(R.raw.version_config).bufferedReader().use { it.readText() }
        ConfigManager.get().loadVersionConfig(versionConfig)
        ExperimentFactory.get().setFirebaseAnalytics(FirebaseAnalytics.getInstance(this))
    }
}
