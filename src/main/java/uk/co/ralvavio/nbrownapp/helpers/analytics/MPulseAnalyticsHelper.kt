/*
 * Records event names only in the debug log, under a fixed tag.
 */
package uk.co.ralvavio.nbrownapp.helpers.analytics

import android.util.Log

/**
 * The monitoring service is not part of this build: events are logged only.
 */
object MPulseAnalyticsHelper {
    fun sendEvent(name: String) {
        Log.d("MPulseAnalyticsHelper", "sendEvent: $name")
    }
}
