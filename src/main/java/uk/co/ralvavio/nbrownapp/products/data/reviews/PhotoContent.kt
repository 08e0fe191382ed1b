/*
 * Pairs a thumbnail link with a full-size link for one photo and parcels both as strings,
 * thumbnail first. Either may be null, and the reading side must follow the same order.
 */
package uk.co.ralvavio.nbrownapp.products.data.reviews

import android.os.Parcel
import android.os.Parcelable
import com.raltevo.android.vhbuildertools.reviews.PhotoContentCreator

data class PhotoContent(
    val thumbnailUrl: String? = null,
    val normalUrl: String? = null,
) : Parcelable {
    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoContent> = PhotoContentCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(thumbnailUrl)
            writeString(normalUrl)
        }
    }
}
