/*
 * Describes a parcel shop parsed from JSON through Moshi-generated adapters and lets it, its
 * address, its opening hours and its coordinates pass through an Android Parcel. The top-level
 * writeToParcel writes these values in order: the address, a count followed by each BusinessHours
 * entry, the name, the distance, the location, the location type name and the id. The CREATOR
 * reads exactly that sequence back, so a change to one side must be matched on the other. Enum
 * values travel as their names and are restored with valueOf.
 */
package uk.co.ralvavio.nbrownapp.checkout.data.delivery.parcelshop

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.DayOfWeek

import com.raltevo.android.vhbuildertools.parcelshop.LocationType

@JsonClass(generateAdapter = true)
class ParcelShop(
    @Json(name = "address") val address: ParcelShopAddress,
    @Json(name = "businessHours") val businessHours: List<BusinessHours>,
    @Json(name = "description") val shopName: String,
    @Json(name = "distance") val distanceKm: Float,
    @Json(name = "location") val location: Location,
    @Json(name = "locationType") val locationType: LocationType,
    @Json(name = "parcelShopId") val parcelShopId: String
) : Parcelable {

    /**
     * Builds "name, line1, line2, postcode", leaving out an empty line1 and a null or empty line2.
     * For example, shopName "S", line1 "A", line2 null and postcode "P" give "S, A, P".
     */
    fun formattedAddress(): String {
        var formatted = ""
        if (address.line1.isNotEmpty()) {
            formatted += "${address.line1}, "
        }
        // The == true check treats a null line2 the same as an empty one, so neither adds a
        // separator.
        if (address.line2?.isNotEmpty() == true) {
            formatted += "${address.line2}, "
        }
        formatted += address.postcode
        return "$shopName, $formatted"
    }

    @JsonClass(generateAdapter = true)
    class ParcelShopAddress(
        @Json(name = "line1") val line1: String,
        @Json(name = "line2") val line2: String?,
        @Json(name = "postcode") val postcode: String
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(line1)
            dest.writeString(line2)
            dest.writeString(postcode)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParcelShopAddress> = object : Parcelable.Creator<ParcelShopAddress> {
                // On readback a null line1 or postcode becomes an empty string, while line2 stays
                // nullable.
                override fun createFromParcel(source: Parcel) = ParcelShopAddress(
                    source.readString() ?: "",
                    source.readString(),
                    source.readString() ?: ""
                )
                override fun newArray(size: Int): Array<ParcelShopAddress?> = arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class BusinessHours(
        @Json(name = "closeTime") val closeTime: String,
        @Json(name = "dayOfWeek") val dayOfWeek: DayOfWeek,
        @Json(name = "openTime") val openTime: String
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(closeTime)
            // The day is stored by its enum name, for example MONDAY, and restored with
            // DayOfWeek.valueOf.
            dest.writeString(dayOfWeek.name)
            dest.writeString(openTime)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BusinessHours> = object : Parcelable.Creator<BusinessHours> {
                // DayOfWeek.valueOf throws IllegalArgumentException if the stored name was null
                // (read here as empty) or is not a day name.
                override fun createFromParcel(source: Parcel) = BusinessHours(
                    source.readString() ?: "",
                    DayOfWeek.valueOf(source.readString() ?: ""),
                    source.readString() ?: ""
                )
                override fun newArray(size: Int): Array<BusinessHours?> = arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class Location(
        @Json(name = "latitude") val latitude: Double,
        @Json(name = "longitude") val longitude: Double
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Latitude is written before longitude and must be read back in that order.
            dest.writeDouble(latitude)
            dest.writeDouble(longitude)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
                override fun createFromParcel(source: Parcel) = Location(
                    source.readDouble(),
                    source.readDouble()
                )
                override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        address.writeToParcel(dest, flags)
        // The hours list is prefixed with its size so the reader knows how many entries follow.
        dest.writeInt(businessHours.size)
        businessHours.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(shopName)
        dest.writeFloat(distanceKm)
        location.writeToParcel(dest, flags)
        dest.writeString(locationType.name)
        dest.writeString(parcelShopId)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelShop> = object : Parcelable.Creator<ParcelShop> {
            override fun createFromParcel(source: Parcel): ParcelShop {
                val address = ParcelShopAddress.CREATOR.createFromParcel(source)
                val count = source.readInt()
                // Reads count BusinessHours entries in sequence; a count of zero gives an empty
                // list.
                val hours = (0 until count).map { BusinessHours.CREATOR.createFromParcel(source) }
                val shopName = source.readString() ?: ""
                val distance = source.readFloat()
                val location = Location.CREATOR.createFromParcel(source)
                // Restores the location type from the name written by writeToParcel.
                val locationType = LocationType.valueOf(source.readString() ?: "")
                val parcelShopId = source.readString() ?: ""
                return ParcelShop(address, hours, shopName, distance, location, locationType, parcelShopId)
            }
            override fun newArray(size: Int): Array<ParcelShop?> = arrayOfNulls(size)
        }
    }

}
