/*
 * Converts ParcelShopError to and from JSON with Moshi and requires all four fields. fromJson
 * walks the object's names and matches each against options by index, decoding with the shared
 * String or Int adapter. Unknown names are skipped, and once the object closes, any field never
 * seen raises a missing-property error. toJson writes the four fields in a fixed order and rejects
 * a null value.
 */
package uk.co.ralvavio.nbrownapp.checkout.data.delivery.parcelshop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParcelShopErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ParcelShopError>() {

    /**
     * The position of each name here is the branch number used in fromJson, so reordering them
     * changes which field gets assigned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("errorId", "errorType", "status", "errorDetail")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "errorId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ParcelShopError {
        var errorId: String? = null
        var errorType: String? = null
        var status: Int? = null
        var errorDetail: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index, or -1 without consuming the name when the name
            // is not listed.
            when (reader.selectName(options)) {
                // A JSON null for a field that is present throws at once, rather than being
                // treated as missing.
                0 -> errorId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("errorId", "errorId", reader)
                1 -> errorType = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("errorType", "errorType", reader)
                2 -> status = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("status", "status", reader)
                3 -> errorDetail = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("errorDetail", "errorDetail", reader)
                -1 -> {
                    // Both the unmatched name and its value must be consumed so that the next
                    // hasNext sees the following property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field absent from the object is still null here and raises a missing-property error
        // that names it.
        return ParcelShopError(
            errorId = errorId ?: throw com.squareup.moshi.internal.Util.missingProperty("errorId", "errorId", reader),
            errorType = errorType ?: throw com.squareup.moshi.internal.Util.missingProperty("errorType", "errorType", reader),
            status = status ?: throw com.squareup.moshi.internal.Util.missingProperty("status", "status", reader),
            errorDetail = errorDetail ?: throw com.squareup.moshi.internal.Util.missingProperty("errorDetail", "errorDetail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ParcelShopError?) {
        // Null is rejected here; wrapping the adapter with nullSafe() handles null before this
        // method is reached.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("errorId")
        stringAdapter.toJson(writer, value.errorId)
        writer.name("errorType")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("errorDetail")
        stringAdapter.toJson(writer, value.errorDetail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParcelShopError)"
}
