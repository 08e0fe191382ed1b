// Stand-in for Firebase Analytics (not served here; nothing is sent anywhere): one shared instance
// that keeps what it is given so a run can read it back.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    val userProperties = HashMap<String, String?>()
    var defaultEventParameters: Bundle? = null
        private set
    val loggedEvents = ArrayList<Pair<String, Bundle?>>()

    /**
     * A null value is stored as a null entry; Firebase instead removes the property.
     */
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun setDefaultEventParameters(parameters: Bundle?) {
        defaultEventParameters = parameters
    }

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
