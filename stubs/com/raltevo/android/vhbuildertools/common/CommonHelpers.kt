// Helpers that the parcel shop adapters call: an adapter from Moshi for one property, and the
// adapter's name built in a buffer of the given size. The last argument names the expression.
package com.raltevo.android.vhbuildertools.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object CommonHelpers {
    fun adapter(moshi: Moshi, type: Type, propertyName: String, expression: String): JsonAdapter<Any?> =
        checkNotNull(moshi.adapter<Any?>(type, emptySet(), propertyName)) { "$expression must not be null" }

    @Suppress("UNUSED_PARAMETER")
    fun sizedString(capacity: Int, text: String, expression: String): String =
        StringBuilder(capacity).append(text).toString()
}
