package uk.co.ralvavio.nbrownapp.checkout.data.delivery.parcelshop

import com.raltevo.android.vhbuildertools.common.CommonHelpers
import com.raltevo.android.vhbuildertools.moshi.JsonAdapter
import com.raltevo.android.vhbuildertools.moshi.JsonReader
import com.raltevo.android.vhbuildertools.moshi.JsonWriter
import com.raltevo.android.vhbuildertools.moshi.Moshi
import com.raltevo.android.vhbuildertools.moshi.Options
import com.raltevo.android.vhbuildertools.util.Util

/**
 * Reads a latitude and longitude pair. Both are required and non-null, and neither value is
 * range-checked.
 */
class ParcelShop_LocationJsonAdapter(moshi: Moshi) : JsonAdapter() {
    /**
     * Index 0 is latitude and index 1 is longitude, so swapping these keys would swap the
     * coordinates.
     */
    val options: Options = Options.of("latitude", "longitude")

    /**
     * One primitive double adapter serves both coordinates, even though it is registered under the
     * name "latitude".
     */
    val doubleAdapter: JsonAdapter = CommonHelpers.adapter(moshi, java.lang.Double.TYPE, "latitude", "adapter(...)")

    override fun fromJson(reader: JsonReader): Any? {
        reader.beginObject()
        var latitude: Double? = null
        var longitude: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    latitude = doubleAdapter.fromJson(reader) as Double?
                    if (latitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                    }
                }

                1 -> {
                    longitude = doubleAdapter.fromJson(reader) as Double?
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If both coordinates are missing, only latitude is reported.
        if (latitude == null) {
            throw Util.missingProperty("latitude", "latitude", reader)
        } else if (longitude == null) {
            throw Util.missingProperty("longitude", "longitude", reader)
        }
        return ParcelShop.Location(latitude, longitude)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        val location = value as ParcelShop.Location?
        if (location == null) {
            // A null location can't be written here; wrap the adapter with nullSafe() for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, location.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, location.longitude)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is 21 for "GeneratedJsonAdapter(", 19 for "ParcelShop.Location" and 1 for the closing
        // bracket.
        return CommonHelpers.sizedString(41, "GeneratedJsonAdapter(ParcelShop.Location)", "toString(...)")
    }
}
