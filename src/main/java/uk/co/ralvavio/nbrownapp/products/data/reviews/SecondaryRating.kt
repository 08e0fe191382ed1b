/*
 * Pairs a name with a float value and parcels the name string, then the float. Both are non-null,
 * so no presence flags are written, and a reader takes exactly these two values in order.
 */
package uk.co.ralvavio.nbrownapp.products.data.reviews

import android.os.Parcel
import android.os.Parcelable
import com.raltevo.android.vhbuildertools.reviews.SecondaryRatingCreator

data class SecondaryRating(
    val name: String,
    val value: Float,
) : Parcelable {
    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryRating> = SecondaryRatingCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeFloat(value)
        }
    }
}
