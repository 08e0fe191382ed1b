// Stand-in for the Glide image loader (the served jar fails under Robolectric without the AndroidX
// AARs): one shared instance; it caches nothing, so clearing its memory only logs.
package com.bumptech.glide

import android.content.Context
import android.util.Log

class Glide private constructor() {
    fun clearMemory() {
        Log.d("Glide", "clearMemory")
    }

    companion object {
        private val instance = Glide()

        @JvmStatic
        fun get(context: Context): Glide = instance
    }
}
