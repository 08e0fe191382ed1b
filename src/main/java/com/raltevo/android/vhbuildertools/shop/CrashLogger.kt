/*
 * Logs a message and a throwable at error level under the caller's tag.
 */
package com.raltevo.android.vhbuildertools.shop

import android.util.Log

object CrashLogger {
    fun log(message: String, tag: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
