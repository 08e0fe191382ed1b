/*
 * Maps a JSON object with numeric latitude and longitude to ParcelShop.Location and back. One
 * Double adapter from the supplied Moshi reads and writes both coordinates. fromJson ignores any
 * other keys and rejects explicit nulls immediately, and after the closing brace it demands both
 * values before constructing the result. toJson writes latitude first, then longitude.
 */
package uk.co.ralvavio.nbrownapp.checkout.data.delivery.parcelshop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParcelShop_LocationJsonAdapter(moshi: Moshi) : JsonAdapter<ParcelShop.Location>() {
    val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    /**
     * The "latitude" label only names the lookup, since the same adapter also handles longitude.
     */
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): ParcelShop.Location {
        reader.beginObject()
        var latitude: Double? = null
        var longitude: Double? = null

        while (reader.hasNext()) {
            // 0 is latitude and 1 is longitude, matching the order in options; any other key gives
            // -1 and is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                    }
                }

                1 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An object with neither coordinate reports latitude, because that check comes first.
        if (latitude == null) {
            throw Util.missingProperty("latitude", "latitude", reader)
        } else if (longitude == null) {
            throw Util.missingProperty("longitude", "longitude", reader)
        }
        return ParcelShop.Location(latitude, longitude)
    }

    /**
     * A null Location throws instead of producing JSON null, so callers must use nullSafe() where
     * no location may be present.
     */
    override fun toJson(writer: JsonWriter, value: ParcelShop.Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the length of the text: 20 plus 19 for ParcelShop.Location plus the two
        // parentheses.
        return buildString(41) { append("GeneratedJsonAdapter(ParcelShop.Location)") }
    }
}
