// Renamed Moshi types, as the parcel shop adapters import them: aliases to the real Moshi.
package com.raltevo.android.vhbuildertools.moshi

typealias JsonAdapter = com.squareup.moshi.JsonAdapter<Any?>
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias Moshi = com.squareup.moshi.Moshi
typealias Options = com.squareup.moshi.JsonReader.Options
typealias Types = com.squareup.moshi.Types
