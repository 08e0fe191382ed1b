/*
 * Wraps a suspended coroutine's continuation so that onComplete resumes it with Unit and the
 * suspended caller carries on.
 */
package com.raltevo.android.vhbuildertools.callbacks

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationCallback(private val continuation: Continuation<Unit>) {
    fun onComplete() {
        continuation.resume(Unit)
    }
}
