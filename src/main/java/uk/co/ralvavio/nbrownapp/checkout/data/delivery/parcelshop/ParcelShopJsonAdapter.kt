/*
 * Converts parcel shop JSON objects to ParcelShop values and back with Moshi's streaming reader
 * and writer. The constructor asks the given Moshi for one adapter per field type. fromJson walks
 * the object key by key, hands each recognised value to its adapter and holds it in a local until
 * endObject, then requires all seven fields before building the result. toJson writes the same
 * seven keys in a fixed order, with the JSON names "description" and "distance" standing for the
 * shopName and distanceKm properties.
 */
package uk.co.ralvavio.nbrownapp.checkout.data.delivery.parcelshop

import com.raltevo.android.vhbuildertools.parcelshop.LocationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ParcelShopJsonAdapter(moshi: Moshi) : JsonAdapter<ParcelShop>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order, and reordering or inserting a key means renumbering those branches.
     * For example, the key "distance" yields 3 and is read as distanceKm.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "address", "businessHours", "description", "distance", "location", "locationType",
        "parcelShopId",
    )

    val addressAdapter: JsonAdapter<ParcelShop.ParcelShopAddress> = moshi.adapter(ParcelShop.ParcelShopAddress::class.java, emptySet(), "address")

    val businessHoursAdapter: JsonAdapter<List<ParcelShop.BusinessHours>> = moshi.adapter(Types.newParameterizedType(List::class.java, ParcelShop.BusinessHours::class.java), emptySet(), "businessHours")

    /**
     * One String adapter serves both the description and parcelShopId values, and the last
     * argument only labels the lookup; it does not tie the adapter to shopName.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shopName")

    val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "distanceKm")

    val locationAdapter: JsonAdapter<ParcelShop.Location> = moshi.adapter(ParcelShop.Location::class.java, emptySet(), "location")

    val locationTypeAdapter: JsonAdapter<LocationType> = moshi.adapter(LocationType::class.java, emptySet(), "locationType")

    /**
     * A key that appears twice keeps its last value, since each branch simply overwrites its
     * local. A JSON null for any known key throws at once rather than waiting for the
     * end-of-object checks.
     */
    override fun fromJson(reader: JsonReader): ParcelShop {
        reader.beginObject()
        var address: ParcelShop.ParcelShopAddress? = null
        var businessHours: List<ParcelShop.BusinessHours>? = null
        var shopName: String? = null
        var distanceKm: Float? = null
        var location: ParcelShop.Location? = null
        var locationType: LocationType? = null
        var parcelShopId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext and
                    // selectName would meet the unread value instead of a key; skipValue also
                    // passes over nested objects or arrays whole.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    address = addressAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }

                1 -> {
                    businessHours = businessHoursAdapter.fromJson(reader)
                    if (businessHours == null) {
                        throw Util.unexpectedNull(
                            "businessHours", "businessHours",
                            reader,
                        )
                    }
                }

                2 -> {
                    shopName = stringAdapter.fromJson(reader)
                    if (shopName == null) {
                        // The exception carries both the Kotlin property and the JSON key, so a
                        // null "description" is reported with shopName as well.
                        throw Util.unexpectedNull("shopName", "description", reader)
                    }
                }

                3 -> {
                    distanceKm = floatAdapter.fromJson(reader)
                    if (distanceKm == null) {
                        throw Util.unexpectedNull("distanceKm", "distance", reader)
                    }
                }

                4 -> {
                    location = locationAdapter.fromJson(reader)
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }

                5 -> {
                    locationType = locationTypeAdapter.fromJson(reader)
                    if (locationType == null) {
                        throw Util.unexpectedNull(
                            "locationType", "locationType",
                            reader,
                        )
                    }
                }

                6 -> {
                    parcelShopId = stringAdapter.fromJson(reader)
                    if (parcelShopId == null) {
                        throw Util.unexpectedNull(
                            "parcelShopId", "parcelShopId",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Only the first absent field in this order is reported: JSON lacking both "description"
        // and "location" fails on shopName alone. Because every branch throws, all seven locals
        // are non-null after the chain, which lets the constructor call take them directly.
        if (address == null) {
            throw Util.missingProperty("address", "address", reader)
        } else if (businessHours == null) {
            throw Util.missingProperty("businessHours", "businessHours", reader)
        } else if (shopName == null) {
            throw Util.missingProperty("shopName", "description", reader)
        } else if (distanceKm == null) {
            throw Util.missingProperty("distanceKm", "distance", reader)
        } else if (location == null) {
            throw Util.missingProperty("location", "location", reader)
        } else if (locationType == null) {
            throw Util.missingProperty("locationType", "locationType", reader)
        } else if (parcelShopId == null) {
            throw Util.missingProperty("parcelShopId", "parcelShopId", reader)
        }
        return ParcelShop(address, businessHours, shopName, distanceKm, location, locationType, parcelShopId)
    }

    /**
     * A null value throws rather than writing JSON null, so callers that need null support must go
     * through this adapter's nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ParcelShop?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written with their JSON names, not the property names, and these must match the
        // names in options for fromJson to read the output back.
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("businessHours")
        businessHoursAdapter.toJson(writer, value.businessHours)
        writer.name("description")
        stringAdapter.toJson(writer, value.shopName)
        writer.name("distance")
        floatAdapter.toJson(writer, value.distanceKm)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("locationType")
        locationTypeAdapter.toJson(writer, value.locationType)
        writer.name("parcelShopId")
        stringAdapter.toJson(writer, value.parcelShopId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 32 is the exact length of the appended text: 20 for GeneratedJsonAdapter,
        // 10 for ParcelShop and 2 for the parentheses.
        return buildString(32) { append("GeneratedJsonAdapter(ParcelShop)") }
    }
}
