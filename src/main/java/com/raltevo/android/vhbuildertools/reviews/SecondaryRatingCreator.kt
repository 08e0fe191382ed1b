/*
 * Reads the app's own SecondaryRating, not the SDK class held in reviews: first the name string,
 * with null read as empty, then the float value.
 */
package com.raltevo.android.vhbuildertools.reviews

import android.os.Parcel
import android.os.Parcelable
import uk.co.ralvavio.nbrownapp.products.data.reviews.SecondaryRating

class SecondaryRatingCreator : Parcelable.Creator<SecondaryRating> {
    override fun createFromParcel(source: Parcel) = SecondaryRating(
        name = source.readString() ?: "",
        value = source.readFloat(),
    )

    override fun newArray(size: Int): Array<SecondaryRating?> = arrayOfNulls(size)
}
