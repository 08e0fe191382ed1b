/*
 * Models a collection point offered at checkout so that it can travel in an Android Parcel
 * together with its nested address. The outer writeToParcel writes its own fields and then has the
 * address write into the same Parcel. The outer CREATOR reads those fields back in the same order
 * and then hands the same Parcel to the address CREATOR, so both sides must change together.
 * Value-based equals and hashCode make a round-tripped instance equal to the one that was written.
 */
package uk.co.ralvavio.nbrownapp.checkout.data.delivery

import android.os.Parcel
import android.os.Parcelable

/**
 * displayAddress is built once, at construction. For example, shopName "S", line1 "A", line2 null
 * and postcode "P" give "S, A, P".
 */
class CollectionPoint(
    val id: String,
    val isSelected: Boolean,
    val distanceMiles: String,
    val shopName: String,
    val address: CollectionAddress
) : Parcelable {

    /**
     * Pre-formatted address string for display.
     * Joins the shop name and the non-null address fields with commas.
     */
    val displayAddress: String = listOfNotNull(shopName, address.line1, address.line2, address.postcode)
        .joinToString(", ")

    /**
     * Compares by value, so a collection point read back from a parcel equals the original.
     */
    data class CollectionAddress(val line1: String?, val line2: String?, val postcode: String) : Parcelable {
        override fun describeContents(): Int = 0
        // Writes the three strings in the order createFromParcel reads them; a null line is
        // written as null and read back as null.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(line1)
            dest.writeString(line2)
            dest.writeString(postcode)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CollectionAddress> = object : Parcelable.Creator<CollectionAddress> {
                // A null postcode read from the parcel becomes an empty string, because postcode
                // is non-null.
                override fun createFromParcel(source: Parcel) = CollectionAddress(
                    source.readString(),
                    source.readString(),
                    source.readString() ?: ""
                )
                override fun newArray(size: Int): Array<CollectionAddress?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats only 1 as
        // true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(distanceMiles)
        dest.writeString(shopName)
        // The address fields are written directly after shopName in the same Parcel, with nothing
        // marking where they start.
        address.writeToParcel(dest, flags)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionPoint> = object : Parcelable.Creator<CollectionPoint> {
            // Reads id, flag, distance, shop name and then the address, mirroring writeToParcel; a
            // null string becomes empty.
            override fun createFromParcel(source: Parcel) = CollectionPoint(
                source.readString() ?: "",
                source.readInt() == 1,
                source.readString() ?: "",
                source.readString() ?: "",
                CollectionAddress.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<CollectionPoint?> = arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionPoint) return false
        return id == other.id &&
            isSelected == other.isSelected &&
            distanceMiles == other.distanceMiles &&
            shopName == other.shopName &&
            address == other.address
    }

    /**
     * Combines the same five fields that equals compares, each step multiplying by 31, so equal
     * points hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + distanceMiles.hashCode()
        result = 31 * result + shopName.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

    override fun toString(): String =
        "CollectionPoint(id=$id, isSelected=$isSelected, distanceMiles=$distanceMiles, shopName=$shopName, address=$address)"
}
