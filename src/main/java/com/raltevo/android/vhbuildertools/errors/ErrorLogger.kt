/*
 * Logs a throwable's text at error level under a fixed tag, together with its stack trace.
 */
package com.raltevo.android.vhbuildertools.errors

import android.util.Log

object ErrorLogger {
    fun log(e: Throwable) {
        Log.e("ErrorLogger", e.toString(), e)
    }
}
