/*
 * Rebuilds a review response from a parcel and hands each review and each rating count to its own
 * creator. The reads must match the write order field for field. A change to writeToParcel that is
 * not mirrored here shifts every later read onto the wrong bytes.
 */
package com.raltevo.android.vhbuildertools.reviews

import android.os.Parcel
import android.os.Parcelable
import uk.co.ralvavio.nbrownapp.products.data.reviews.DisplayReviewResponse
import uk.co.ralvavio.nbrownapp.products.data.reviews.ProductReview
import uk.co.ralvavio.nbrownapp.products.data.reviews.RatingValue

/**
 * Reads back what DisplayReviewResponse.writeToParcel writes, in the same order: a nullable rating
 * is a flag then the value, a nullable list a flag, its size, then its elements.
 */
class DisplayReviewResponseCreator : Parcelable.Creator<DisplayReviewResponse> {
    override fun createFromParcel(source: Parcel) = with(source) {
        // Named arguments are evaluated in the order written, so this list is the read order. A
        // null list costs one int. An empty list is flag 1 then size 0, and it comes back as an
        // empty list, not null.
        DisplayReviewResponse(
            recommendedCount = readInt(),
            reviewsCount = readInt(),
            averageRating = readFloat(),
            valueRating = readNullableFloat(),
            qualityRating = readNullableFloat(),
            styleRating = readNullableFloat(),
            comfortRating = readNullableFloat(),
            sizeRating = readNullableFloat(),
            fitRating = readNullableFloat(),
            reviews = readNullableList { ProductReview.CREATOR.createFromParcel(this) },
            distribution = readNullableList { RatingValue.CREATOR.createFromParcel(this) },
        )
    }

    /**
     * Flag 1 means a float follows; any other flag gives null and consumes only the flag. For
     * example, 1 then 3.25 gives 3.25, and 0 gives null.
     */
    private fun Parcel.readNullableFloat(): Float? = if (readInt() == 1) readFloat() else null

    /**
     * Returns an array of nulls of the requested size, as the Parcelable contract expects.
     */
    override fun newArray(size: Int): Array<DisplayReviewResponse?> = arrayOfNulls(size)
}

/** Reads a list written as flag 1, its size, then each element; a flag 0 is a null list. */
internal fun <T> Parcel.readNullableList(readItem: () -> T): List<T>? =
    if (readInt() == 1) List(readInt()) { readItem() } else null
