// Renamed Moshi helpers, as the parcel shop adapters call them: hands on to Moshi's own.
package com.raltevo.android.vhbuildertools.util

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

object Util {
    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        com.squareup.moshi.internal.Util.unexpectedNull(propertyName, jsonName, reader)

    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        com.squareup.moshi.internal.Util.missingProperty(propertyName, jsonName, reader)
}
