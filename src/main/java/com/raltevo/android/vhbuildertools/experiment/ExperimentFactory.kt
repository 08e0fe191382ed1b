/*
 * Forwards analytics events to a process-wide Firebase Analytics handle that the application sets
 * at startup. Until setFirebaseAnalytics runs, track drops every event without error.
 */
package com.raltevo.android.vhbuildertools.experiment

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent

class ExperimentFactory private constructor() {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun getFirebaseAnalytics(): FirebaseAnalytics? = firebaseAnalytics

    fun setFirebaseAnalytics(analytics: FirebaseAnalytics) {
        firebaseAnalytics = analytics
    }

    /**
     * Logs the event under its category, with its action as a parameter.
     */
    fun track(event: AnalyticsEvent) {
        // The event ("top_nav_click", "back_arrow_click") is logged as top_nav_click with a string
        // parameter action set to back_arrow_click.
        firebaseAnalytics?.logEvent(event.category, Bundle().apply { putString("action", event.action) })
    }

    companion object {
        private val instance = ExperimentFactory()

        fun get() = instance
    }
}
