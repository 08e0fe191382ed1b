package uk.co.ralvavio.nbrownapp.checkout.data.delivery.parcelshop

import com.raltevo.android.vhbuildertools.common.CommonHelpers
import com.raltevo.android.vhbuildertools.moshi.JsonAdapter
import com.raltevo.android.vhbuildertools.moshi.JsonReader
import com.raltevo.android.vhbuildertools.moshi.JsonWriter
import com.raltevo.android.vhbuildertools.moshi.Moshi
import com.raltevo.android.vhbuildertools.moshi.Options
import com.raltevo.android.vhbuildertools.util.Util

/**
 * Reads a two-line address with a postcode. line1 and postcode are required, while line2 may be
 * absent or null.
 */
class ParcelShop_ParcelShopAddressJsonAdapter(moshi: Moshi) : JsonAdapter() {
    val options: Options = Options.of("line1", "line2", "postcode")

    /**
     * Also reads and writes postcode, since both are String values.
     */
    val line1Adapter: JsonAdapter = CommonHelpers.adapter(moshi, String::class.java, "line1", "adapter(...)")

    val line2Adapter: JsonAdapter = CommonHelpers.adapter(moshi, String::class.java, "line2", "adapter(...)")

    override fun fromJson(reader: JsonReader): Any? {
        reader.beginObject()
        var line1: String? = null
        var line2: String? = null
        var postcode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    line1 = line1Adapter.fromJson(reader) as String?
                    if (line1 == null) {
                        throw Util.unexpectedNull("line1", "line1", reader)
                    }
                }

                1 -> {
                    // line2 is optional, so no null check
                    line2 = line2Adapter.fromJson(reader) as String?
                }

                2 -> {
                    postcode = line1Adapter.fromJson(reader) as String?
                    if (postcode == null) {
                        throw Util.unexpectedNull("postcode", "postcode", reader)
                    }
                }
            }
        }
        reader.endObject()
        // line2 is not checked here, so an object with no "line2" key yields an address whose
        // line2 is null.
        if (line1 == null) {
            throw Util.missingProperty("line1", "line1", reader)
        } else if (postcode == null) {
            throw Util.missingProperty("postcode", "postcode", reader)
        }
        return ParcelShop.ParcelShopAddress(line1, line2, postcode)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        val address = value as ParcelShop.ParcelShopAddress?
        if (address == null) {
            // A null address can't be written here; wrap the adapter with nullSafe() for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("line1")
        line1Adapter.toJson(writer, address.line1)
        writer.name("line2")
        line2Adapter.toJson(writer, address.line2)
        writer.name("postcode")
        line1Adapter.toJson(writer, address.postcode)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is 21 for "GeneratedJsonAdapter(", 28 for "ParcelShop.ParcelShopAddress" and 1 for
        // the closing bracket.
        return CommonHelpers.sizedString(50, "GeneratedJsonAdapter(ParcelShop.ParcelShopAddress)", "toString(...)")
    }
}
