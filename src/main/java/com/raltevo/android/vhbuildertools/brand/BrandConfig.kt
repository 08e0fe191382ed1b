/*
 * Holds a fixed debug flag that is never true.
 */
package com.raltevo.android.vhbuildertools.brand

object BrandConfig {
    // This is a release build.
    val isDebug = false
}
