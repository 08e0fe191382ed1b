// Stand-in for the AppsFlyer SDK (not served here; nothing is sent anywhere): logs what it is given.
package com.appsflyer

import android.app.Activity
import android.util.Log

class AppsFlyerLib private constructor() {
    fun sendPushNotificationData(activity: Activity) {
        // Uses only the class name; AppsFlyer reads the launch intent's push extras.
        Log.d("AppsFlyerLib", "sendPushNotificationData: ${activity.javaClass.simpleName}")
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
