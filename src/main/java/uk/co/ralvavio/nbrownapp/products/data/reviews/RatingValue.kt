/*
 * Pairs a count with a rating and is the element type of DisplayReviewResponse.distribution. It
 * parcels them as two ints, count first, and since neither is nullable no presence flags are
 * written.
 */
package uk.co.ralvavio.nbrownapp.products.data.reviews

import android.os.Parcel
import android.os.Parcelable
import com.raltevo.android.vhbuildertools.reviews.RatingValueCreator

data class RatingValue(
    val count: Int,
    val rating: Int,
) : Parcelable {
    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RatingValue> = RatingValueCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(count)
            writeInt(rating)
        }
    }
}
