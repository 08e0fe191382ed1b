/*
 * Reads a rating value back from a parcel as two ints, count first and then rating; the round-trip
 * test checks this order against RatingValue's writer.
 */
package com.raltevo.android.vhbuildertools.reviews

import android.os.Parcel
import android.os.Parcelable
import uk.co.ralvavio.nbrownapp.products.data.reviews.RatingValue

class RatingValueCreator : Parcelable.Creator<RatingValue> {
    override fun createFromParcel(source: Parcel) = RatingValue(
        count = source.readInt(),
        rating = source.readInt(),
    )

    override fun newArray(size: Int): Array<RatingValue?> = arrayOfNulls(size)
}
