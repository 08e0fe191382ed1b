/*
 * Reads a photo's two URLs back from a parcel, thumbnail first and then normal. Either may come
 * back null, because readString yields null for a string written as null.
 */
package com.raltevo.android.vhbuildertools.reviews

import android.os.Parcel
import android.os.Parcelable
import uk.co.ralvavio.nbrownapp.products.data.reviews.PhotoContent

class PhotoContentCreator : Parcelable.Creator<PhotoContent> {
    override fun createFromParcel(source: Parcel) = PhotoContent(
        thumbnailUrl = source.readString(),
        normalUrl = source.readString(),
    )

    override fun newArray(size: Int): Array<PhotoContent?> = arrayOfNulls(size)
}
