/*
 * Converts a parcel shop's address between JSON and ParcelShop.ParcelShopAddress. fromJson
 * requires line1 and postcode, each non-null, and accepts line2 absent or null, leaving it null in
 * either case; unknown keys are skipped. Two String adapters come from the supplied Moshi.
 * line1Adapter serves line1 and postcode, and line2Adapter serves line2. toJson writes all three
 * keys in the same order they are listed in options.
 */
package uk.co.ralvavio.nbrownapp.checkout.data.delivery.parcelshop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParcelShop_ParcelShopAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ParcelShop.ParcelShopAddress>() {
    val options: JsonReader.Options = JsonReader.Options.of("line1", "line2", "postcode")

    val line1Adapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "line1")

    val line2Adapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "line2")

    override fun fromJson(reader: JsonReader): ParcelShop.ParcelShopAddress {
        reader.beginObject()
        var line1: String? = null
        var line2: String? = null
        var postcode: String? = null

        while (reader.hasNext()) {
            // Index 0 is line1, 1 is line2 and 2 is postcode, following options. Postcode is read
            // through line1Adapter, as both values are plain Strings.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    line1 = line1Adapter.fromJson(reader)
                    if (line1 == null) {
                        throw Util.unexpectedNull("line1", "line1", reader)
                    }
                }

                1 -> {
                    // line2 is optional, so no null check
                    line2 = line2Adapter.fromJson(reader)
                }

                2 -> {
                    postcode = line1Adapter.fromJson(reader)
                    if (postcode == null) {
                        throw Util.unexpectedNull("postcode", "postcode", reader)
                    }
                }
            }
        }
        reader.endObject()
        // line2 has no check in this chain, so an object holding only line1 and postcode still
        // builds an address, with line2 left null.
        if (line1 == null) {
            throw Util.missingProperty("line1", "line1", reader)
        } else if (postcode == null) {
            throw Util.missingProperty("postcode", "postcode", reader)
        }
        return ParcelShop.ParcelShopAddress(line1, line2, postcode)
    }

    override fun toJson(writer: JsonWriter, value: ParcelShop.ParcelShopAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("line1")
        line1Adapter.toJson(writer, value.line1)
        // The line2 key is written even when the value is null, so the output always carries all
        // three names.
        writer.name("line2")
        line2Adapter.toJson(writer, value.line2)
        writer.name("postcode")
        line1Adapter.toJson(writer, value.postcode)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is the exact length: 20 plus 28 for ParcelShop.ParcelShopAddress plus the two
        // parentheses.
        return buildString(50) { append("GeneratedJsonAdapter(ParcelShop.ParcelShopAddress)") }
    }
}
